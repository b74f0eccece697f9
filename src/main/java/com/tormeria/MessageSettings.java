package com.tormeria;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * How the device tells the user about new messages, kept on the device: a notification, a sound,
 * a vibration, call notices and pinned messages. All are on until the user turns them off.
 */
public final class MessageSettings extends BaseManager {

    public static final String PREFS = "message_settings";
    public static final String NOTIFICATION = "notification";
    public static final String SOUND = "sound";
    public static final String VIBRATE = "vibrate";
    public static final String VOICE_VIDEO_NOTICE = "voice_video_notice";
    public static final String TOP_MESSAGE = "top_message";

    public static volatile MessageSettings instance;

    public static MessageSettings getInstance() {
        if (instance == null) {
            synchronized (MessageSettings.class) {
                if (instance == null) {
                    instance = new MessageSettings();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean get(String key) {
        return prefs().getBoolean(key, true);
    }

    public void set(String key, boolean enabled) {
        prefs().edit().putBoolean(key, enabled).apply();
    }

    public boolean isNotificationEnabled() {
        return get(NOTIFICATION);
    }

    public boolean isSoundEnabled() {
        return get(SOUND);
    }

    public boolean isVibrateEnabled() {
        return get(VIBRATE);
    }
}
