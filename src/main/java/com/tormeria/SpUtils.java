/*
 * Wraps an application SharedPreferences file, reached through Utils.getApp(). The static getters
 * hand out one cached instance per file name, creating it on first request. Reads return a stored
 * value or a default. Each write opens its own Editor and saves with apply, or with commit when
 * isCommit is true.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * The lint warning for commit() is silenced; commit is used whenever a caller passes isCommit
 * true.
 */
@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * Keyed by name only. The mode is used only when an instance is first created, so a later
     * request for the same name with another mode gets the first instance.
     */
    public static final Map<String, SpUtils> instances = new HashMap<>();

    public SharedPreferences prefs;

    /**
     * The public constructors skip the cache, so calling one directly gives a separate instance
     * even for a cached name.
     */
    public SpUtils(String spName) {
        prefs = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public SpUtils(String spName, int mode) {
        prefs = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(spName, mode);
    }

    public static SpUtils getInstance() {
        // An empty name counts as blank, so this resolves to the file named spUtils.
        return getOrCreate("", Context.MODE_PRIVATE);
    }

    public static SpUtils getInstanceWithMode(int mode) {
        return getOrCreate("", mode);
    }

    public static SpUtils getInstance(String spName) {
        return getOrCreate(spName, Context.MODE_PRIVATE);
    }

    public static SpUtils getOrCreate(String spName, int mode) {
        // Null, empty and all-whitespace names, e.g. "  ", all fall back to spUtils.
        if (isBlank(spName)) {
            spName = "spUtils";
        }
        SpUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            synchronized (SpUtils.class) {
                // Looked up again under the lock, so two threads asking for the same new name end
                // up storing one instance.
                spUtils = instances.get(spName);
                if (spUtils == null) {
                    spUtils = new SpUtils(spName, mode);
                    instances.put(spName, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * True for null, for an empty string, and for a string made only of Character.isWhitespace
     * characters.
     */
    public static boolean isBlank(final String str) {
        if (str == null) {
            return true;
        }
        int len = str.length();
        for (int i = 0; i < len; ++i) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public boolean contains(@NonNull String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * The one-argument number getters default to -1, which can't be told apart from a stored -1;
     * use contains to check for that.
     */
    public float getFloat(@NonNull String key) {
        return getFloat(key, -1f);
    }

    public float getFloat(@NonNull String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    public int getInt(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(@NonNull String key) {
        return getLong(key, -1L);
    }

    public long getLong(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String getString(@NonNull String key) {
        // A missing key yields an empty string, not null.
        return getString(key, "");
    }

    public String getString(@NonNull String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public Set<String> getStringSet(@NonNull String key) {
        // A missing key yields an immutable empty set.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(@NonNull String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public void putBoolean(@NonNull String key, boolean value) {
        // Writes without isCommit use apply: the in-memory value changes at once and the disk
        // write happens in the background.
        putBoolean(key, value, false);
    }

    public void putBoolean(@NonNull String key, boolean value, boolean isCommit) {
        if (isCommit) {
            // commit writes to disk on the calling thread, and its success flag is discarded.
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public void putFloat(@NonNull String key, float value) {
        putFloat(key, value, false);
    }

    public void putFloat(@NonNull String key, float value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public void putInt(@NonNull String key, int value) {
        putInt(key, value, false);
    }

    public void putInt(@NonNull String key, int value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public void putLong(@NonNull String key, long value) {
        putLong(key, value, false);
    }

    public void putLong(@NonNull String key, long value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putLong(key, value).commit();
        } else {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public void putString(@NonNull String key, String value) {
        putString(key, value, false);
    }

    public void putString(@NonNull String key, String value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putStringSet(@NonNull String key, Set<String> value) {
        putStringSet(key, value, false);
    }

    public void putStringSet(@NonNull String key, Set<String> values, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putStringSet(key, values).commit();
        } else {
            prefs.edit().putStringSet(key, values).apply();
        }
    }

    public void remove(@NonNull String key) {
        remove(key, false);
    }

    /**
     * remove and clear follow the same apply-or-commit rule as the writers.
     */
    public void remove(@NonNull String key, boolean isCommit) {
        if (isCommit) {
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    public void clear() {
        clear(false);
    }

    public void clear(boolean isCommit) {
        if (isCommit) {
            prefs.edit().clear().commit();
        } else {
            // clear empties every key in this file, not only the ones written through this
            // instance.
            prefs.edit().clear().apply();
        }
    }
}
