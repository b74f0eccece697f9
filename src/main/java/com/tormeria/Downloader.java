package com.tormeria;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.Collections;

/**
 * Downloads a url into a given file over the app's HTTP client, telling the listener how far it
 * has come. The single gives the file's path.
 */
public class Downloader {

    public static Single<String> download(String url, String filePath, @Nullable DownloadOptions.ProgressListener listener) {
        return ApiClientManager.getInstance().getServiceWithListener(listener)
                .get(url, Collections.emptyMap())
                .map(body -> UploadService.save(body, new File(filePath)).getAbsolutePath())
                .subscribeOn(SchedulerProvider.io());
    }
}
