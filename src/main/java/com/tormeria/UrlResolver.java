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
}
