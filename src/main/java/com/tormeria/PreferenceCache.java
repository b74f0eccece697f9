/*
 * Write-through in-memory cache over PreferenceStore. Every single-key write runs edit, the typed
 * put and apply on the store in that order, then updates the HashMap. Getters answer from the map
 * when the key is present. Otherwise they read the store and remember the result, so later reads
 * skip the store. putAll batches all its entries between one edit and one apply.
 */
package com.tormeria;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PreferenceCache {

    public PreferenceStore store;

    /**
     * One map holds boxed values of every type. Reading a key with a different type than it was
     * cached under throws ClassCastException. For example, putInt("k", 5) followed by getLong("k",
     * 0) fails.
     */
    public HashMap<String, Object> cache = new HashMap<>();

    public PreferenceCache(Context context) {
        store = PreferenceStore.getInstance(context);
    }

    /**
     * Clears the map as well, so the next reads go back to the store.
     */
    public void clear() {
        store.edit();
        store.clear();
        store.apply();
        cache.clear();
    }

    public void putBoolean(String key, boolean value) {
        store.edit();
        store.putBoolean(key, value);
        store.apply();
        cache.put(key, value);
    }


    public void putFloat(String key, float value) {
        store.edit();
        store.putFloat(key, value);
        store.apply();
        cache.put(key, value);
    }


    public void putInt(String key, int value) {
        store.edit();
        store.putInt(key, value);
        store.apply();
        cache.put(key, value);
    }

    /**
     * Every entry is cached, but only Integer, Long, Float, String and Boolean values reach the
     * store. A Double, for example, exists only in memory.
     */
    public void putAll(HashMap<String, Object> dataMap) {
        store.edit();

        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            cache.put(key, value);
            if (value instanceof Integer) {
                store.putInt(key, (int) value);
            } else if (value instanceof Long) {
                store.putLong(key, (long) value);
            } else if (value instanceof Float) {
                store.putFloat(key, (float) value);
            } else if (value instanceof String) {
                store.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                store.putBoolean(key, (boolean) value);
            }
        }

        store.apply();
    }

    public void putLong(String key, long value) {
        store.edit();
        store.putLong(key, value);
        store.apply();
        cache.put(key, value);
    }

    public void putString(String key, String value) {
        store.edit();
        store.putString(key, value);
        store.apply();
        cache.put(key, value);
    }

    /**
     * Reads the store directly and skips the cache, so entries that exist only in memory are not
     * included.
     */
    public Map<String, ?> getAll() {
        return store.getAll();
    }

    public boolean getBoolean(String key, boolean defValues) {
        // containsKey rather than a null check means a remembered null also counts as a hit.
        if (cache.containsKey(key)) {
            return (boolean) cache.get(key);
        } else {
            if (store != null) {
                // The returned value is cached even when it is the default. For example,
                // getInt("x", 3) on a missing key caches 3, and a later getInt("x", 7) then
                // returns 3.
                boolean value = store.getBoolean(key, defValues);
                cache.put(key, value);
                return value;
            }
            // Reached only when store is null. The default is returned and is not cached.
            return defValues;
        }
    }


    public float getFloat(String key, float defValues) {
        if (cache.containsKey(key)) {
            return (float) cache.get(key);
        } else {
            if (store != null) {
                float value = store.getFloat(key, defValues);
                cache.put(key, value);
                return value;
            }
            return defValues;
        }
    }


    public int getInt(String key, int defValues) {
        if (cache.containsKey(key)) {
            return (int) cache.get(key);
        } else {
            if (store != null) {
                int value = store.getInt(key, defValues);
                cache.put(key, value);
                return value;
            }
            return defValues;
        }
    }


    public long getLong(String key, long defValues) {
        if (cache.containsKey(key)) {
            return (long) cache.get(key);
        } else {
            if (store != null) {
                long value = store.getLong(key, defValues);
                cache.put(key, value);
                return value;
            }
            return defValues;
        }
    }

    public String getString(String key, String defValues) {
        if (cache.containsKey(key)) {
            return (String) cache.get(key);
        } else {
            if (store != null) {
                String value = store.getString(key, defValues);
                cache.put(key, value);
                return value;
            }
            return defValues;
        }
    }

    /**
     * Removes the key from the store and from the map, so the next read goes back to the store.
     */
    public void remove(String key) {
        store.edit();
        store.remove(key);
        store.apply();
        cache.remove(key);
    }


}
