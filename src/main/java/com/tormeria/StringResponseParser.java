package com.tormeria;

import androidx.annotation.NonNull;

import retrofit2.Response;

/**
 * Hands on the response text as it came, with no envelope check.
 */
public final class StringResponseParser implements ResponseConverter<String> {

    @Override
    public String convert(@NonNull Response<String> response, ApiClient2 builder) {
        String body = response.body();
        return body == null ? "" : body;
    }
}
