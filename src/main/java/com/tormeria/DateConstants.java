package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.CloseStateBean;
import ai.whisper.center.event.CfgSuccessEvent;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;
import ai.whisper.gateway.services.config.beans.ServerCfgData;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * JSON and config helpers shared by the network layer.
 */
public final class DateConstants {

    public static final String TAG = "DateConstants";

    /**
     * The account close state the last login check answered.
     */
    @Nullable
    public static volatile CloseStateBean lastCloseState;

    /**
     * The object as JSON text.
     */
    public static String toJson(@Nullable Object value) {
        return new Gson().toJson(value);
    }

    /**
     * Reports a local config that names no channel; requests then go out without one.
     */
    public static void checkChannelCode(@Nullable BenDiCfgData localConfig) {
        if (localConfig == null || localConfig.getChannelCode() == null) {
            Log.w(TAG, "local config has no channel code");
        }
    }

    /**
     * A server config arrived (CfgSuccessEvent): its local part is checked like the one the client
     * starts with.
     */
    public static void handleCfgSuccess(CfgSuccessEvent event) {
        ServerCfgData data = event.getData();
        if (data != null) {
            checkChannelCode(data.getLocal());
        }
    }

    /**
     * Keeps the account close state a login check answered.
     */
    public static void record(@Nullable CloseStateBean closeState) {
        lastCloseState = closeState;
    }

    /**
     * The JSON object text, read field by field.
     */
    public static ParsedJson parseJson(String json) {
        return new ParsedJson(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * A parsed JSON object; an absent or null field reads as null.
     */
    public static final class ParsedJson {
        private final JsonObject object;

        ParsedJson(JsonObject object) {
            this.object = object;
        }

        @Nullable
        private JsonElement field(String name) {
            JsonElement e = object.get(name);
            return e == null || e.isJsonNull() ? null : e;
        }

        @Nullable
        public ParsedJson getJsonObject(String name) {
            JsonElement e = field(name);
            return e == null ? null : new ParsedJson(e.getAsJsonObject());
        }

        @Nullable
        public Long getLong(String name) {
            JsonElement e = field(name);
            return e == null ? null : e.getAsLong();
        }

        @Nullable
        public String getString(String name) {
            JsonElement e = field(name);
            return e == null ? null : e.getAsString();
        }
    }
}
