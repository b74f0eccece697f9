/*
 * Keeps the intimacy level configuration in memory and mirrors it in the common MMKV store under
 * one key. The constructor loads any saved JSON through Gson, and getConfig returns that value or
 * null. setConfig replaces the value and writes it back, but skips the write when the same object
 * is passed again.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

/**
 * 亲密度等级配置缓存
 */
public class IntimacyLevelConfigCache extends ObservableSubclassHolder {

    public static IntimacyLevelConfigCache instance;

    public static IntimacyLevelConfigCache getInstance() {
        if (instance == null) {
            instance = new IntimacyLevelConfigCache();
        }
        return instance;
    }

    public LevelConfigBean config;


    public IntimacyLevelConfigCache() {
        loadConfig();
    }

    private void loadConfig() {
        String intimacyData = DataCenterKeys.getCommonMMKV().decodeString("data_center_mo_liao_intimacy_level_config");
        if (intimacyData != null) {
            config = new Gson().fromJson(intimacyData, LevelConfigBean.class);
        }
    }

    private void saveConfig() {
        DataCenterKeys.getCommonMMKV().encode("data_center_mo_liao_intimacy_level_config", new Gson().toJson(config));
    }

    @Nullable
    public LevelConfigBean getConfig() {
        return config;
    }

    public void setConfig(LevelConfigBean config) {
        // This compares references, so an equal but distinct object is still stored and saved.
        if (this.config == config) {
            return;
        }
        this.config = config;
        saveConfig();
    }

}
