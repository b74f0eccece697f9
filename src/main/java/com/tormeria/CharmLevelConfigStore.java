/*
 * Lazily creates one shared instance with double-checked locking; the volatile field keeps other
 * threads from seeing a partly constructed store.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean;

/**
 * The cached charm level config, saved under {@link DataCenterKeys#CHARM_LEVEL_CONFIG}.
 */
public final class CharmLevelConfigStore extends JsonConfigStore<ConfigsBean> {

    public static volatile CharmLevelConfigStore instance;

    public static CharmLevelConfigStore getInstance() {
        if (instance == null) {
            synchronized (CharmLevelConfigStore.class) {
                if (instance == null) {
                    instance = new CharmLevelConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance, each with the same key and bean type.
     */
    private CharmLevelConfigStore() {
        super(DataCenterKeys.CHARM_LEVEL_CONFIG, ConfigsBean.class);
    }
}
