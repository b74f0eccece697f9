package com.tormeria;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

/** Singleton converter writing the String value as a text/plain utf-8 request body. */
public final class PlainTextBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * One shared instance serves every type, since convert keeps no state.
     */
    public static final PlainTextBodyConverter<Object> INSTANCE = new PlainTextBodyConverter<>();

    public static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(T value) throws IOException {
        // String.valueOf sends a null value as the text "null" instead of failing.
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
