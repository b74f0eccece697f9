/*
 * Keeps the greet ConfigBean in memory and mirrors it to MMKV as Gson JSON under one key. The
 * constructor loads it once, and setConfig writes it back whenever the reference changes.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.greet.beans.ConfigBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public class GreetConfigManager extends ObservableSubclassHolder {

    public static GreetConfigManager instance;

    @Nullable
    public ConfigBean config;

    public GreetConfigManager() {
        loadConfig();
    }

    
    /**
     * Created on the first call, which is also when the stored config is read.
     */
    public static GreetConfigManager getInstance() {
        if (instance == null) {
            instance = new GreetConfigManager();
        }
        return instance;
    }

    private void loadConfig() {
        String config = DataCenterKeys.getCommonMMKV().decodeString("data_center_mo_liao_greet_config");
        // A missing key leaves config null.
        if (config != null) {
            this.config = new Gson().fromJson(config, ConfigBean.class);
        }
    }

    private void saveConfig() {
        DataCenterKeys.getCommonMMKV().encode("data_center_mo_liao_greet_config", new Gson().toJson(config));
    }

    @Nullable
    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(@Nullable ConfigBean config) {
        // Compares references, so passing the same object again skips the write, while an equal
        // copy is still saved.
        if (this.config == config) {
            return;
        }
        this.config = config;
        saveConfig();
    }
}
