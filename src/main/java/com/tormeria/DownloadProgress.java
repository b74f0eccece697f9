package com.tormeria;

/**
 * Progress of one file download: total and written byte counts, the target file and a status
 * (2 while the bytes are being written).
 */
public class DownloadProgress {
    public long totalSize;
    public long currentSize;
    public String fileName;
    public String filePath;
    public int status;

    public interface ProgressListener {
        void onUpdate(DownloadProgress progress);
    }

    /**
     * Adds the bytes just written to the progress and reports it to the listener.
     */
    public static void update(DownloadProgress progress, int length, ProgressListener listener) {
        progress.currentSize += length;
        listener.onUpdate(progress);
    }
}
