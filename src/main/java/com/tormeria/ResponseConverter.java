package com.tormeria;

import androidx.annotation.NonNull;

import retrofit2.Response;

/**
 * Turns the text of a response into the result of an {@link ApiClient2} request.
 */
public interface ResponseConverter<T> {
    T convert(@NonNull Response<String> response, ApiClient2 builder) throws Exception;
}
