/*
 * Keeps the voice templates in memory and in MMKV as JSON. The constructor loads them once,
 * getConfig reads them, and setConfig replaces, stores and announces them, all under one lock.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.voice.beans.TemplatesBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * 语音模板配置 (the voice templates of /api/user/voice/templates), kept in MMKV under
 * DataCenterKeys.VOICE_CONFIG. A change is posted as VoiceConfigChangedEvent.
 */
public class VoiceConfigHolder extends ObservableSubclassHolder {
    public static volatile VoiceConfigHolder instance;
    public final Object lock = new Object();
    public TemplatesBean config;

    public VoiceConfigHolder() {
        String json = DataCenterKeys.getCommonMMKV().decodeString(DataCenterKeys.VOICE_CONFIG);
        // When nothing is stored, config stays null until setConfig runs.
        if (json != null) {
            config = new Gson().fromJson(json, TemplatesBean.class);
        }
    }

    public static VoiceConfigHolder getInstance() {
        if (instance == null) {
            synchronized (VoiceConfigHolder.class) {
                if (instance == null) {
                    instance = new VoiceConfigHolder();
                }
            }
        }
        return instance;
    }

    @Nullable
    public TemplatesBean getConfig() {
        synchronized (lock) {
            return config;
        }
    }

    public void setConfig(TemplatesBean config) {
        synchronized (lock) {
            // Compares by identity, so an equal but different object is still stored and posted.
            if (this.config == config) {
                return;
            }
            this.config = config;
            DataCenterKeys.getCommonMMKV().encode(DataCenterKeys.VOICE_CONFIG, new Gson().toJson(config));
            // Storing and posting both happen under the lock, so two concurrent calls post their
            // events in the order their values were stored.
            getEventBus().post(new VoiceConfigChangedEvent(this.config));
        }
    }
}
