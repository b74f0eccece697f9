/*
 * Maps server file keys to full addresses by joining them to the file server of the cached main
 * config, and builds sized and percent-encoded variants on top of that. Every lookup goes through
 * resolve. The video, cover and plain variants return its result unchanged, and the image lookups
 * ignore their size arguments, so only buildSizedUrl and buildEncodedUrl alter the address
 * further.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Joins a key to the file server of the app's main config; a full address or a key with no file
 * server known is handed back as it is.
 */
public final class UrlResolverImpl implements UrlResolver {

    public static volatile UrlResolverImpl instance;

    /**
     * Double-checked creation: because the field is volatile, an instance built inside the lock is
     * visible to threads that read it without locking.
     */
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
        // Null, empty and already absolute keys (any holding "://") come back untouched.
        if (TextUtils.isEmpty(path) || path.contains("://")) {
            return path;
        }
        // The config is read on every call, so a file server cached later applies to later calls;
        // with none cached, the key is returned as it is.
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
        // maxWidth and maxHeight are not used here; the address is the one resolve gives.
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

    @Nullable
    @Override
    public String resolveUrl(@Nullable String key) {
        return resolve(key);
    }

    @Nullable
    @Override
    public String buildSizedUrl(@Nullable String key, int width, int height, @Nullable String cropMode) {
        String url = resolve(key);
        // With neither side positive there is nothing to scale, so the plain address is returned;
        // a negative side counts as absent.
        if (TextUtils.isEmpty(url) || (width <= 0 && height <= 0)) {
            return url;
        }
        // The files sit on object storage ("oss" in the app's rich text), whose image processing
        // takes the size as an x-oss-process query.
        StringBuilder process = new StringBuilder("image/resize");
        if (!TextUtils.isEmpty(cropMode)) {
            process.append(",m_").append(cropMode);
        }
        if (width > 0) {
            process.append(",w_").append(width);
        }
        if (height > 0) {
            process.append(",h_").append(height);
        }
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=" + process;
    }

    @Nullable
    @Override
    public String buildResizedUrl(@Nullable String key, int width, int height) {
        return buildSizedUrl(key, width, height, null);
    }

    @Nullable
    @Override
    public String buildEncodedUrl(@Nullable String key) {
        String url = resolve(key);
        // A null or empty result is returned before encoding; otherwise Uri.encode escapes
        // everything except letters, digits, its own unreserved marks and the listed characters,
        // so a space becomes %20.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Characters that already give the URL its shape, and earlier escapes, are kept.
        return Uri.encode(url, ":/?&=#%@+,;~");
    }

    @Nullable
    @Override
    public String resolveSourceKey(@Nullable String key) {
        return resolveVideoCoverUrl(key);
    }
}
