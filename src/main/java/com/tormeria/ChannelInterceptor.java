package com.tormeria;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the app's channel code and the device values of {@link ModuleRegistry} with every request,
 * and the session token once the user is logged in.
 */
public class ChannelInterceptor implements Interceptor {

    public static final String HEADER_CHANNEL = "channel";
    public static final String HEADER_TOKEN = "token";

    @Nullable
    public final String channelCode;

    public ChannelInterceptor(@Nullable String channelCode) {
        this.channelCode = channelCode;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (channelCode != null) {
            builder.header(HEADER_CHANNEL, channelCode);
        }
        for (Map.Entry<String, String> e : ModuleRegistry.getInstance().getParams().entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        String token = UserSessionManager.getInstance().getToken();
        if (token != null && !token.isEmpty()) {
            builder.header(HEADER_TOKEN, token);
        }
        return chain.proceed(builder.build());
    }
}
