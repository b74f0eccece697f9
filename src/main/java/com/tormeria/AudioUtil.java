package com.tormeria;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about audio files.
 */
public final class AudioUtil {
    private AudioUtil() {
    }

    /**
     * The duration in milliseconds, or 0 when the file can't be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
