package com.tormeria;

/**
 * Passes the download outcome to the emitter: the local file path on success, the error on
 * failure.
 */
public class DownloadCallback implements UploadService.DownloadListener {

    public final AppConfig appConfig;
    public final Emitter emitter;

    public DownloadCallback(final AppConfig appConfig, final Emitter emitter) {
        this.appConfig = appConfig;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(UploadService downloader, Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onSuccess(UploadService downloader, String localFile) {
        emitter.onSuccess(localFile);
    }
}
