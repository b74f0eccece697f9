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

    /** The full address of a key, as resolve. */
    @Nullable
    String resolveUrl(@Nullable String key);

    /**
     * The address of an image scaled on the file server to width x height with the crop mode
     * ("fill" ...); a zero side is left free, 0 x 0 asks for the original.
     */
    @Nullable
    String buildSizedUrl(@Nullable String key, int width, int height, @Nullable String cropMode);

    /** As buildSizedUrl with the server's default scaling, which keeps the aspect ratio. */
    @Nullable
    String buildResizedUrl(@Nullable String key, int width, int height);

    /** The full address of a key with the characters a URL may not hold percent-encoded. */
    @Nullable
    String buildEncodedUrl(@Nullable String key);

    /** The cover a video's player shows before the first frame: taken from the video itself. */
    @Nullable
    String resolveSourceKey(@Nullable String key);
}
