/*
 * Holds one process-wide cache of the wealth level config, handing its fixed key and ConfigsBean's
 * class to JsonConfigStore; getInstance creates it lazily.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean;

/**
 * The cached wealth level config, saved under {@link DataCenterKeys#LEVEL_CONFIG}.
 */
public final class LevelConfigStore extends JsonConfigStore<ConfigsBean> {

    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * store.
     */
    public static volatile LevelConfigStore instance;

    public static LevelConfigStore getInstance() {
        if (instance == null) {
            synchronized (LevelConfigStore.class) {
                if (instance == null) {
                    instance = new LevelConfigStore();
                }
            }
        }
        return instance;
    }

    private LevelConfigStore() {
        super(DataCenterKeys.LEVEL_CONFIG, ConfigsBean.class);
    }
}
