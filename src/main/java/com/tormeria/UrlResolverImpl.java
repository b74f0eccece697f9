package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Joins a key to the file server of the app's main config; a full address or a key with no file
 * server known is handed back as it is.
 */
public final class UrlResolverImpl implements UrlResolver {

    public static volatile UrlResolverImpl instance;

    public static UrlResolverImpl getInstance() {
        if (instance == null) {
            synchronized (UrlResolverImpl.class) {
                if (instance == null) {
                    instance = new UrlResolverImpl();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public String resolve(@Nullable String path) {
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        ConfigBean config = AppConfig.getInstance().getCachedMainConfig();
        if (config == null || TextUtils.isEmpty(config.getFileServerUrl())) {
            return path;
        }
        return CommonUtils.joinPath(config.getFileServerUrl(), path);
    }

    @Nullable
    @Override
    public String getVideoUrl(@Nullable String key) {
        return resolve(key);
    }

    @Nullable
    @Override
    public String resolveVideoUrl(@Nullable String key) {
        return resolve(key);
    }

    @Nullable
    @Override
    public String resolveImageUrl(@Nullable String key, int maxWidth, int maxHeight) {
        return resolve(key);
    }

    @Nullable
    @Override
    public String getImageUrl(@Nullable String key, int width, int height) {
        return resolveImageUrl(key, width, height);
    }

    @Nullable
    @Override
    public String resolveVideoCoverUrl(@Nullable String key) {
        return resolve(key);
    }

    @Nullable
    @Override
    public String getVideoCoverUrl(@Nullable String key) {
        return resolveVideoCoverUrl(key);
    }

    @Nullable
    @Override
    public String resolveCoverUrl(@Nullable String key) {
        return resolveVideoCoverUrl(key);
    }
}
