/*
 * A lazily created singleton over one boolean in the private SharedPreferences file PREFS. Reads
 * default to false.
 */
package com.tormeria;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * A flag kept in the app's preferences across starts.
 */
public class SettingsStore {

    private static final String PREFS = "settings_store";
    private static final String KEY_FLAG = "flag";

    private static volatile SettingsStore instance;

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call through the application from Utils.getApp, so no context is held
     * here.
     */
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isFlagSet() {
        return prefs().getBoolean(KEY_FLAG, false);
    }

    public void setFlag(boolean flag) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        prefs().edit().putBoolean(KEY_FLAG, flag).apply();
    }
}
