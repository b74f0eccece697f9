package com.tormeria;

import android.util.Base64;

/**
 * Bytes as text for request fields: Base64 on one line.
 */
public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
