/*
 * Process-wide holder of the voice room ConfigBean: the first getInstance call loads it from MMKV
 * JSON, and setConfig stores a new one, writes it back and posts a change event on the holder's
 * event bus.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * 语音房配置
 */

public class VoiceRoomConfigHolder extends ObservableSubclassHolder {
    public static volatile VoiceRoomConfigHolder instance;
    public final Object lock = new Object();
    public ConfigBean config;

    public VoiceRoomConfigHolder() {
        loadConfig();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built holder visible to threads
     * that skip the lock.
     */
    public static VoiceRoomConfigHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceRoomConfigHolder.class) {
                if (instance == null) {
                    instance = new VoiceRoomConfigHolder();
                }
            }
        }
        return instance;
    }

    private void loadConfig() {
        // The bean is not Parcelable, so it is stored as JSON text.
        String json = DataCenterKeys.getCommonMMKV().decodeString("data_center_voice_room_config");
        // A missing key leaves config null, so getConfig returns null until a config is set.
        config = json == null ? null : new Gson().fromJson(json, ConfigBean.class);
    }

    private void saveConfig() {
        DataCenterKeys.getCommonMMKV()
                .encode("data_center_voice_room_config", new Gson().toJson(config));
    }

    @Nullable
    public ConfigBean getConfig() {
        synchronized (lock) {
            return config;
        }
    }

    public void setConfig(ConfigBean config) {
        synchronized (lock) {
            // Compares references, so passing an equal but distinct bean still saves and posts an
            // event.
            if (this.config == config) {
                return;
            }
            this.config = config;
            saveConfig();
            getEventBus().post(new VoiceRoomConfigChangedEvent(this.config));
        }
    }
}
