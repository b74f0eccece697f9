/*
 * The URL is parsed once in the constructor. Every typed getter goes through get, which returns
 * null for a null or empty URL, an opaque URI, or a missing or empty parameter.
 */
package com.tormeria;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * The query parameters of a link (DateConstants.parseParams). An absent or unparsable parameter
 * reads as null.
 */
public final class UrlParams {
    @Nullable
    private final Uri uri;

    UrlParams(@Nullable String url) {
        this.uri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }

    @Nullable
    private String get(String name) {
        // Opaque URIs such as "mailto:x" are rejected first, because
        // android.net.Uri.getQueryParameter throws on them.
        if (uri == null || uri.isOpaque()) {
            return null;
        }
        String value = uri.getQueryParameter(name);
        return TextUtils.isEmpty(value) ? null : value;
    }

    @Nullable
    public Long getLong(String name) {
        String value = get(name);
        try {
            // A value out of range also gives null: "99999999999" fits a Long but makes getInteger
            // return null.
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public Integer getInteger(String name) {
        String value = get(name);
        try {
            return value == null ? null : Integer.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    public Boolean getBoolean(String name) {
        String value = get(name);
        if (value == null) {
            return null;
        }
        // "1" or "true" in any case reads as true; any other non-empty value, such as "0" or
        // "yes", reads as false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }
}
