package com.tormeria;

import android.util.Base64;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

/**
 * Opens the packed parts of the server config: UTF-8 JSON text in Base64. Text that does not open
 * gives null.
 */
public final class ConfigCipher {

    @Nullable
    public static String decrypt(@Nullable String packed) {
        if (packed == null || packed.isEmpty()) {
            return null;
        }
        try {
            return new String(Base64.decode(packed, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
