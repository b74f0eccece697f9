/*
 * Reads and writes one private preferences file named by PREFS_NAME. The typed reads return the
 * given default when the key is absent.
 */
package com.tormeria.beautylibrary.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The beauty SDK's cache of its version, verification state and config, over SharedPreferences.
 */
public class SharedPreferencesManager {

    private static final String PREFS_NAME = "mh_sdk";

    private final SharedPreferences preferences;

    public SharedPreferencesManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Throws ClassCastException when the key holds a value of another type, as SharedPreferences
     * does on any typed read.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    /**
     * commit() writes on the calling thread and returns whether the write succeeded, unlike
     * apply().
     */
    public boolean commitString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
