package com.tormeria.beautylibrary.network;

import com.tormeria.DownloadProgress;

/**
 * Told of a download's progress as its bytes are written (DownloadConverter).
 */
public interface DownLoadCallBack<T> {

    void onProgress(DownloadProgress progress);
}
