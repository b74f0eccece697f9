package com.tormeria;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One cached config: kept in memory, saved as JSON under its key in the common store of
 * {@link DataCenterKeys}, and announced on the store's bus when it changes.
 */
public abstract class JsonConfigStore<T> extends BaseManager {

    public final String key;
    public final Type type;
    @Nullable
    public T data;
    public boolean loaded;

    protected JsonConfigStore(String key, Type type) {
        this.key = key;
        this.type = type;
    }

    @Nullable
    public synchronized T getData() {
        if (!loaded) {
            loaded = true;
            String json = DataCenterKeys.getCommonMMKV().decodeString(key);
            if (json != null) {
                data = new Gson().fromJson(json, type);
            }
        }
        return data;
    }

    public void setData(@Nullable T value) {
        synchronized (this) {
            data = value;
            loaded = true;
            DataCenterKeys.getCommonMMKV().encode(key, value == null ? null : new Gson().toJson(value));
        }
        Object event = changedEvent(value);
        if (event != null) {
            getEventBus().post(event);
        }
    }

    /**
     * The event posted after a change; null posts none.
     */
    @Nullable
    protected Object changedEvent(@Nullable T value) {
        return null;
    }
}
