/*
 * Connects an UploadService download to a SingleEmitter. A failure reaches the emitter as onError,
 * and a successful result string reaches it as onSuccess. Each constructor fills one of manager or
 * appConfig and sets the other to null, and neither callback reads them.
 */
package com.tormeria;

/**
 * 下载回调监听
 */
public class DownloadCallback implements UploadService.DownloadListener {
    public final SingleEmitter emitter;
    public final QuickWordsManager manager;
    public final AppConfig appConfig;

    public DownloadCallback(final QuickWordsManager manager, final SingleEmitter emitter) {
        this.manager = manager;
        this.appConfig = null;
        this.emitter = emitter;
    }

    public DownloadCallback(final AppConfig appConfig, final SingleEmitter emitter) {
        this.manager = null;
        this.appConfig = appConfig;
        this.emitter = emitter;
    }

    /**
     * 错误回调
     */
    @Override
    public void onFailure(UploadService downloadService, Throwable error) {
        emitter.onError(error);
    }

    /**
     * 下载成功
     */
    @Override
    public void onSuccess(UploadService downloadService, String bytes) {
        emitter.onSuccess(bytes);
    }
}
