package com.tormeria;

import ai.whisper.center.http.HttpResponseBaseBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * One request to the app's server: a path, its parameters and body, and what to read from the
 * answer. {@link #getInstance()} only hands out fresh requests, so no two calls share state.
 * Every request is a POST through {@link ApiClientManager}'s service, runs on the io scheduler, and
 * checks the envelope of {@link HttpResponseBaseBean}: a code other than 0 ends in
 * {@link ApiException}.
 */
public class ApiClient2 {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final MediaType FORM = MediaType.get("application/x-www-form-urlencoded");

    public static volatile ApiClient2 instance;

    @Nullable
    public String url;
    public final Map<String, String> query = new LinkedHashMap<>();
    @Nullable
    public RequestBody body;
    @Nullable
    public ResponseConverter<?> parser;

    public static ApiClient2 getInstance() {
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    public static ApiClient2 instance() {
        return getInstance();
    }

    public static ApiClient2 create() {
        return new ApiClient2();
    }

    public static ApiClient2 newRequest() {
        return new ApiClient2();
    }

    // ---- the path: each starts a new request

    public ApiClient2 url(String url) {
        ApiClient2 request = new ApiClient2();
        request.url = url;
        return request;
    }

    public ApiClient2 path(String path) {
        return url(path);
    }

    public ApiClient2 request(String path) {
        return url(path);
    }

    public ApiClient2 post(String path) {
        return url(path);
    }

    public ApiClient2 newRequest(String url) {
        return url(url);
    }

    // ---- what is sent

    /**
     * Sent as query parameters; null values are left out.
     */
    public ApiClient2 params(@Nullable Map<String, ?> params) {
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    query.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return this;
    }

    public ApiClient2 withParams(@Nullable Map<String, ?> params) {
        return params(params);
    }

    /**
     * Sent as url-encoded form fields; null values are left out.
     */
    public ApiClient2 form(@Nullable Map<String, ?> fields) {
        FormBody.Builder builder = new FormBody.Builder();
        if (fields != null) {
            for (Map.Entry<String, ?> e : fields.entrySet()) {
                if (e.getValue() != null) {
                    builder.add(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        this.body = builder.build();
        return this;
    }

    public ApiClient2 formBody(String form) {
        this.body = RequestBody.create(form, FORM);
        return this;
    }

    public ApiClient2 body(String json) {
        this.body = RequestBody.create(json, JSON);
        return this;
    }

    public ApiClient2 jsonBody(String json) {
        return body(json);
    }

    public ApiClient2 setBody(String json) {
        return body(json);
    }

    public ApiClient2 mapBody(Map<String, ?> map) {
        return body(new Gson().toJson(map));
    }

    public ApiClient2 post(RequestBody body) {
        this.body = body;
        return this;
    }

    public <T> ApiClient2 parser(ResponseConverter<T> parser) {
        this.parser = parser;
        return this;
    }

    // ---- the call

    /**
     * The answer as text, with the HTTP response it came in.
     */
    public Single<Response<String>> call() {
        final String path = url;
        final Map<String, String> params = new LinkedHashMap<>(query);
        final RequestBody requestBody = body != null ? body : RequestBody.create(new byte[0], null);
        return Single2.just(this)
                .flatMap(self -> ApiClientManager.getInstance().getApiService().post(path, params, requestBody))
                .map(ApiClient2::readText)
                .subscribeOn(SchedulerProvider.io());
    }

    static Response<String> readText(Response<ResponseBody> response) throws Exception {
        ResponseBody responseBody = response.isSuccessful() ? response.body() : response.errorBody();
        String text = responseBody == null ? "" : responseBody.string();
        // a failed answer keeps its status, which the converter reports as the HTTP error
        return response.isSuccessful() ? Response.success(text, response.raw())
                : Response.error(ResponseBody.create(text, null), response.raw());
    }

    // ---- answers that keep the envelope's data wrapped, absent data included

    public <T> Single<ApiResponse<T>> asResponse(Class<T> clazz) {
        final HttpResponseConverter<T> converter = new HttpResponseConverter<>(clazz);
        return call().map(response -> converter.convert(response, this));
    }

    public <T> Single<ApiResponse<T>> parseResponse(Class<T> clazz) {
        return asResponse(clazz);
    }

    public <T> Single<ApiResponse<T>> asApiResponse(Class<T> clazz) {
        return asResponse(clazz);
    }

    public <T> Single<ApiResponse<T>> parseAsResponse(Class<T> clazz) {
        return asResponse(clazz);
    }

    public <T> Single<ApiResponse<T>> executeResponse(Class<T> clazz) {
        return asResponse(clazz);
    }

    public <T> Single<ApiResponse<T>> toApiResponse(Class<T> clazz) {
        return asResponse(clazz);
    }

    // ---- answers that are the envelope's data itself

    /**
     * Absent data is read as an empty object of the type; a type that has no empty form (a
     * number, a boolean) fails with the not-found code.
     */
    public <T> Single<T> asBean(Class<T> clazz) {
        return asResponse(clazz).map(response -> response.hasValue() ? response.getValue() : emptyValue(clazz));
    }

    static <T> T emptyValue(Class<T> clazz) {
        T value = null;
        try {
            value = new Gson().fromJson("{}", clazz);
        } catch (RuntimeException ignored) {
            // no empty form
        }
        if (value == null) {
            throw new ApiException(HttpResponseBaseBean.RESPONSE_CODE_NOT_FOUND,
                    HttpResponseBaseBean.getCodeMessage(HttpResponseBaseBean.RESPONSE_CODE_NOT_FOUND));
        }
        return value;
    }

    public <T> Single<T> asSingle(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> toSingle(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> parse(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> parseAs(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> asObject(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> request(Class<T> clazz) {
        return asBean(clazz);
    }

    public <T> Single<T> toData(Class<T> clazz) {
        return asBean(clazz);
    }

    /**
     * With a {@link #parser} set, the answer is what the parser makes of it; otherwise the
     * envelope's data.
     */
    @SuppressWarnings("unchecked")
    public <T> Single<T> execute(Class<T> clazz) {
        if (parser == null) {
            return asBean(clazz);
        }
        final ResponseConverter<?> converter = parser;
        return call().map(response -> clazz.cast(converter.convert(response, this)));
    }

    /**
     * The answer's text, read by the caller.
     */
    public <R> Single<R> toSingle(MapFunction<String, R> reader) {
        return call().map(response -> reader.apply(response.body()));
    }
}
