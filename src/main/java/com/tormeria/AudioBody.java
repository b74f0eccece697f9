/*
 * An OkHttp request body over a fixed byte array. contentLength reports the array length in
 * advance, and writeTo writes the whole array to the sink on each call, so the body can be written
 * more than once.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request part holding audio bytes of a given content type.
 */
public final class AudioBody extends RequestBody {
    public final byte[] bytes;
    @Nullable
    public final MediaType mediaType;

    private AudioBody(byte[] bytes, @Nullable MediaType mediaType) {
        this.bytes = bytes;
        this.mediaType = mediaType;
    }

    /**
     * The media type comes from the ContentType's mediaType field and may be null, which
     * contentType() allows.
     */
    public static AudioBody create(byte[] bytes, ContentType contentType) {
        return new AudioBody(bytes, contentType.mediaType);
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }
}
