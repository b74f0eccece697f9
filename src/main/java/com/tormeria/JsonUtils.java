package com.tormeria;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads JSON text into a bean; null text or text that is not such JSON gives null.
 */
public final class JsonUtils {

    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> type) {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
