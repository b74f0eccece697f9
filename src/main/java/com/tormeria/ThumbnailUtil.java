package com.tormeria;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

/**
 * Makes preview images of media files.
 */
public final class ThumbnailUtil {
    private ThumbnailUtil() {
    }

    /**
     * The first frame of the video at path, or null when it can't be read.
     */
    @Nullable
    public static Bitmap getVideoThumbnail(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
