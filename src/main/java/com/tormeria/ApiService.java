package com.tormeria;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The raw HTTP calls of the app. A relative url is resolved against the client's base URL; the body
 * is returned unparsed, so each caller reads it in its own format; post hands on the whole HTTP
 * response, whatever its status.
 */
public interface ApiService {

    @GET
    Single2<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

    @POST
    Single2<Response<ResponseBody>> post(@Url String url, @QueryMap Map<String, String> params, @Body RequestBody body);
}
