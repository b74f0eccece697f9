package com.tormeria;

import androidx.annotation.Nullable;

import okhttp3.MediaType;

/**
 * A MIME type of a request part, e.g. "audio/aac".
 */
public final class ContentType {
    @Nullable
    public final MediaType mediaType;

    private ContentType(@Nullable MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** Text that is no MIME type gives a content type without a value. */
    public static ContentType parse(String value) {
        return new ContentType(MediaType.parse(value));
    }
}
