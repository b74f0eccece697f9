/*
 * Singleton store for the dictionaries, kept under KEY and typed as DicsBean through
 * JsonConfigStore. getConfig and setConfig pass straight to getData and setData, and changedEvent
 * decides which event object goes with a new value.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

import androidx.annotation.Nullable;

/**
 * The cached dictionaries of the common dics call. Replacing them posts a {@link DicsItem}.
 */
public final class DicsCache extends JsonConfigStore<DicsBean> {

    public static final String KEY = "data_center_mo_liao_dics";

    public static volatile DicsCache instance;

    public static DicsCache getInstance() {
        if (instance == null) {
            synchronized (DicsCache.class) {
                if (instance == null) {
                    instance = new DicsCache();
                }
            }
        }
        return instance;
    }

    private DicsCache() {
        super(KEY, DicsBean.class);
    }

    @Nullable
    public DicsBean getConfig() {
        return getData();
    }

    public void setConfig(DicsBean config) {
        setData(config);
    }

    @Nullable
    @Override
    protected Object changedEvent(@Nullable DicsBean value) {
        // A null value gives no event object, so only a non-null config is wrapped in a DicsItem.
        return value == null ? null : new DicsItem(value);
    }
}
