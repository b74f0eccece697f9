package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.CloseStateBean;
import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.event.CfgSuccessEvent;
import ai.whisper.center.http.modules.business.moliao.user.mine.beans.RatingBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.gateway.services.config.beans.BenDiCfgData;
import ai.whisper.gateway.services.config.beans.ServerCfgData;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;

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
     * The income rating last fetched (saveRating).
     */
    @Nullable
    public static volatile RatingBean lastRating;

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
     * The query parameters of a link.
     */
    public static UrlParams parseParams(@Nullable String url) {
        return new UrlParams(url);
    }

    /**
     * The users a name search answered, logged by count; a null answer counts as none.
     */
    public static void processList(@Nullable List<TUser> users) {
        Log.d(TAG, "users found: " + (users == null ? 0 : users.size()));
    }

    /**
     * A gift config a shop item is built from, logged by id.
     */
    public static void prepareGift(ConfigBean.GiftBean gift) {
        Log.d(TAG, "shop gift config " + gift.getGiftId());
    }

    /**
     * Keeps the income rating the self user last fetched.
     */
    public static void saveRating(RatingBean rating) {
        lastRating = rating;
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
