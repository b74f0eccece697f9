/*
 * Builds and caches Retrofit ApiService instances that share one base URL, held by a process-wide
 * singleton. The channel service adds a channel interceptor and a converter factory, the plain
 * service has neither, and the progress variant adds a progress interceptor and is rebuilt on
 * every call. The two cached services are created lazily under the instance lock and dropped by
 * setBaseUrl, so the next getter call rebuilds them against the new address. A stored clock offset
 * turns local time into server time.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.BenDiCfgData;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 统一管理网络接口服务实例的类对象
 */
public class ApiClientManager {

    /**
     * 默认超时时间（秒）
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 30;

    /**
     * 单例，使用双重检查锁定来确保线程安全
     */
    public static volatile ApiClientManager instance;

    /**
     * 基础 URL
     */
    public String baseUrl;

    /**
     * API 服务
     */
    public ApiService apiService;

    /**
     * 普通 API 服务
     */
    public ApiService plainApiService;

    /**
     * 时间偏移量
     */
    public long timeOffset;

    /**
     * 双重检查锁定
     *
     * @return ApiClientManager 单例
     */
    public static ApiClientManager getInstance() {
        // The unlocked check lets calls after creation skip the lock, and the second check inside
        // it stops two threads that both saw null from each creating an instance. volatile makes
        // the constructed instance visible to threads reading it without the lock.
        if (instance == null) {
            synchronized (ApiClientManager.class) {
                if (instance == null) {
                    instance = new ApiClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取带渠道信息的 API 服务
     *
     * @return 如果不存在，则初始化并返回 ApiService 实例
     */
    public synchronized ApiService getApiService() {
        // Builds on first use and again after setBaseUrl has nulled the field. Both methods lock
        // the same instance, so a reset cannot interleave with a build.
        if (apiService == null) {
            this.initApiService();
        }
        return apiService;
    }

    /**
     * 获取带进度监听的 API 服务
     *
     * @param progressListener 进度监听
     * @return 配置了进度监听的 ApiService 实例
     */
    public synchronized ApiService getServiceWithListener(@Nullable DownloadOptions.ProgressListener progressListener) {
        // Nothing is cached here: each call builds a new client bound to the given listener, using
        // the base URL current at that moment.
        return buildServiceWithListener(progressListener);
    }

    /**
     *获取服务器时间
     * @return long
     */
    public long getServerTimeMillis() {
        // For example, a local time of 1,000,000 ms with an offset of -2,500 ms gives 997,500 ms.
        // With no offset set, the field is 0 and local time is returned.
        return System.currentTimeMillis() + this.timeOffset;
    }

    /**
     * 获取普通 API 服务
     *
     * @return 如果不存在，则初始化并返回普通 ApiService 实例
     */
    public synchronized ApiService getPlainApiService() {
        if (plainApiService == null) {
            this.initPlainApiService();
        }
        return plainApiService;
    }

    /**
     * 初始化 API 服务（内部方法）
     */
    public final void initApiService() {
        AlbumSettings albumSettings = ServiceLocator.getInstance(AlbumSettings.class);
        String channelCode;
        // A local config supplies the channel code directly; otherwise the settings object
        // provides it. When the local config has no code, that config is passed to
        // DateConstants.checkChannelCode.
        if (albumSettings.isLocalConfig()) {
            BenDiCfgData benDiCfgData = albumSettings.getLocalConfig();
            channelCode = benDiCfgData.getChannelCode();
            if (channelCode == null) {
                DateConstants.checkChannelCode(benDiCfgData);
            }
        } else {
            channelCode = albumSettings.getChannelCode();
        }

        // Only this service gets the ChannelInterceptor. Requests made through the plain or
        // progress services do not pass through it.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder().addInterceptor(new ChannelInterceptor(channelCode));

        // 设置超时
        okHttpClientBuilder
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // 配置接口服务构建器
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(okHttpClientBuilder.build()) // 使用自定义网络客户端
                .addConverterFactory(ConverterFactoryProvider.create()) // 添加数据转换器
                .addCallAdapterFactory(CallAdapterFactoryProvider.create()); // 添加调用适配器
        // Retrofit will not build without a base URL, so an empty or null baseUrl gets a fixed
        // address until setBaseUrl supplies one and the service is rebuilt.
        if (TextUtils.isEmpty(this.baseUrl)) {
            apiService = retrofitBuilder.baseUrl("https://www.baidu.com").build().create(ApiService.class);
            return;
        }
        apiService = retrofitBuilder.baseUrl(this.baseUrl).build().create(ApiService.class);
    }

    /**
     * 初始化普通 API 服务（内部方法）
     */
    public final void initPlainApiService() {
        // 创建网络客户端
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // 设置超时
        okHttpClientBuilder
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // 配置接口服务构建器
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(okHttpClientBuilder.build()) // 使用自定义网络客户端
                .addCallAdapterFactory(CallAdapterFactoryProvider.create()); // 添加调用适配器
        // No converter factory is added, unlike initApiService, so this service relies on
        // Retrofit's built-in conversions.
        if (TextUtils.isEmpty(this.baseUrl)) {
            plainApiService = retrofitBuilder.baseUrl("https://www.baidu.com").build().create(ApiService.class);
            return;
        }

        // 如果 baseUrl 不为空，则设置 base URL
        plainApiService = retrofitBuilder.baseUrl(this.baseUrl).build().create(ApiService.class);
    }

    /**
     * 构建带进度监听的 API 服务（内部方法）
     *
     * @param progressListener 进度监听
     * @return 配置了进度监听的 ApiService 实例
     */
    public final ApiService buildServiceWithListener(@Nullable DownloadOptions.ProgressListener progressListener) {
        // 配置网络客户端
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        // 添加进度拦截器
        okHttpClientBuilder.addInterceptor(new ProgressInterceptor(progressListener));

        // 设置超时
        okHttpClientBuilder
                .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // 配置接口服务构建器
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .client(okHttpClientBuilder.build()) // 使用自定义网络客户端
                .addCallAdapterFactory(CallAdapterFactoryProvider.create()); // 添加调用适配器
        if (TextUtils.isEmpty(this.baseUrl)) {
            // Like the other two services, this one always gets a base URL, a fixed one when
            // none is set.
            return retrofitBuilder.baseUrl("https://www.baidu.com").build().create(ApiService.class);
        }
        // 如果 baseUrl 不为空，则设置 base URL
        return retrofitBuilder.baseUrl(this.baseUrl).build().create(ApiService.class);
    }

    /**
     * 设置新的 API URL
     *
     * @param newBaseUrl 新的基础 URL
     */
    public synchronized void setBaseUrl(String newBaseUrl) {
        // The raw argument is compared with the stored value, which may have had a slash appended.
        // setBaseUrl("api/") twice is a no-op, while setBaseUrl("api") twice stores "api/" and
        // clears both services each time.
        if (Objects.equals(this.baseUrl, newBaseUrl)) {
            return; // 如果 URL 没有变化，则不执行任何操作
        }

        // 确保新地址以 "/" 结尾
        if (!newBaseUrl.endsWith("/")) {
            // Retrofit requires the base URL path to end in a slash; for example "host/v1" is
            // stored as "host/v1/".
            this.baseUrl = newBaseUrl + "/";
        } else {
            this.baseUrl = newBaseUrl;
        }

        // 置空实例以新地址重新初始化
        apiService = null;
        // The next getter call rebuilds each service against the new URL. Services handed out
        // earlier keep the old one.
        plainApiService = null;
    }

    /**
     * 设置时差
     * @param offsetMillis 与本地时间的偏移量（毫秒）
     */
    public void setTimeOffset(long offsetMillis) {
        // The offset is in milliseconds and may be negative when the local clock runs ahead.
        this.timeOffset = offsetMillis;
    }
}
