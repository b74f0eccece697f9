/*
 * Lazily builds one Retrofit-backed ApiService. getInstance creates the client with double-checked
 * locking on the volatile INSTANCE. getApiService builds the service on first use, under the
 * instance lock, and returns the cached one after that.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings("all")
public class RetrofitClient {
    public static final int DEFAULT_TIMEOUT_SECONDS = 30;
    public ApiService apiService;
    public static volatile RetrofitClient INSTANCE;

    public static RetrofitClient getInstance() {
        if (INSTANCE == null) {
            synchronized (RetrofitClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RetrofitClient();
                }
            }
        }
        return INSTANCE;
    }


    // 获取 ApiService 的方法
    public synchronized ApiService getApiService() {
        if (apiService == null) {
            // Runs only while the lock is held, so concurrent first calls build the service once.
            initRetrofit();
        }
        return apiService;
    }

    public final void initRetrofit() {
        // The connect, read and write timeouts are each 30 seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // The call adapter and converter come from the project's providers, and the base URL is
        // fixed here.
        Retrofit retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addCallAdapterFactory(CallAdapterFactoryProvider.create())
                .addConverterFactory(ConverterFactoryProvider.create())
                .baseUrl("https://www.baidu.com")
                .build();

        apiService = retrofit.create(ApiService.class);
    }

}
