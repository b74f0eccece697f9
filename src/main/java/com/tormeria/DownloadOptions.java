package com.tormeria;

/**
 * Options of a file download.
 */
public final class DownloadOptions {

    /**
     * Told how many bytes of a download have arrived and how many there are in all (-1 when
     * unknown).
     */
    public interface ProgressListener {
        void onProgress(long finished, long total);
    }
}
