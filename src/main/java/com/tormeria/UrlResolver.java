package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Turns the file keys the server hands out into full addresses on its file server.
 */
public interface UrlResolver {
    @Nullable
    String resolve(@Nullable String path);

    @Nullable
    String getVideoUrl(@Nullable String key);

    @Nullable
    String resolveVideoUrl(@Nullable String key);

    /**
     * The address of an image to be shown within the given size; the size is applied by the
     * image loader.
     */
    @Nullable
    String resolveImageUrl(@Nullable String key, int maxWidth, int maxHeight);

    @Nullable
    String getImageUrl(@Nullable String key, int width, int height);

    /**
     * The address a video's cover is loaded from: the video itself, whose first frame the image
     * loader decodes.
     */
    @Nullable
    String resolveVideoCoverUrl(@Nullable String key);

    @Nullable
    String getVideoCoverUrl(@Nullable String key);

    @Nullable
    String resolveCoverUrl(@Nullable String key);
}
