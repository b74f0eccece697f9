package com.tormeria;

import com.tencent.mmkv.MMKV;

/**
 * The app's default key-value store, for plain settings such as the sound card type.
 */
public final class Preferences {
    private Preferences() {
    }

    public static MMKV getDefault() {
        return MMKV.defaultMMKV();
    }
}
