/*
 * Converts a string HTTP response into an ApiResponse holding typed data, or throws when the body
 * reports failure. The body is parsed twice with Gson. The first parse reads the base bean to
 * check success and the code. On success, the second parse reads HttpResponseBean<T>, using the
 * stored class to build the generic type.
 */
package com.tormeria;

import ai.whisper.center.http.HttpResponseBaseBean;
import ai.whisper.center.http.HttpResponseBean;
import ai.whisper.center.http.exceptions.LoginForbiddenException;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

public final class HttpResponseConverter<T> implements ResponseConverter<ApiResponse<T>> {

    public final Class<T> clazz;

    public HttpResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public ApiResponse<T> convert(@NonNull Response<String> response, ApiClient2 builder) throws ApiException {
        EventBus.inspectRaw(response.raw());
        String json = response.body();
        HttpResponseBaseBean base = EventBus.parseSafely(() -> new Gson().fromJson(json, HttpResponseBaseBean.class));
        if (!base.isSuccess()) {
            EventBus.postErrorCode(base.getCode(), builder);
            // Code 18 is parsed again with the login-forbidden data type, so the thrown exception
            // carries that payload.
            if (base.getCode() == 18) {
                HttpResponseBean<LoginForbiddenException.Data> data = EventBus.parseSafely(() ->new Gson().fromJson(json, TypeToken.getParameterized(HttpResponseBean.class, LoginForbiddenException.Data.class).getType()));
                throw new LoginForbiddenException(base.getMessage(), data.getData());
            }
            // Only code 1 uses the server's own message; every other code gets its text from
            // getCodeMessage.
            throw new ApiException(base.getCode(), base.getCode() == 1 ? base.getMessage() : HttpResponseBaseBean.getCodeMessage(base.getCode()));
        }
        HttpResponseBean<T> data = EventBus.parseSafely(() -> new Gson().fromJson(json, TypeToken.getParameterized(HttpResponseBean.class, clazz).getType()));
        return ApiResponse.of(data.getData());
    }
}
