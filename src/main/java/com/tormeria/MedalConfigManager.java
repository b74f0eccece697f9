/*
 * Gives one process-wide access point to the medal config that JsonConfigStore keeps under
 * DataCenterKeys.MO_LIAO_MEDAL_CONFIG. getConfig and setConfig pass straight through to the
 * store's getData and setData.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.medal.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * The cached medal config.
 */
public final class MedalConfigManager extends JsonConfigStore<ConfigBean> {

    public static volatile MedalConfigManager instance;

    /**
     * Double-checked locking on the volatile field; the private constructor makes this the only
     * way to get an instance.
     */
    public static MedalConfigManager getInstance() {
        if (instance == null) {
            synchronized (MedalConfigManager.class) {
                if (instance == null) {
                    instance = new MedalConfigManager();
                }
            }
        }
        return instance;
    }

    private MedalConfigManager() {
        super(DataCenterKeys.MO_LIAO_MEDAL_CONFIG, ConfigBean.class);
    }

    /**
     * Marked nullable, so callers must handle a missing config.
     */
    @Nullable
    public ConfigBean getConfig() {
        return getData();
    }

    public void setConfig(ConfigBean config) {
        setData(config);
    }
}
