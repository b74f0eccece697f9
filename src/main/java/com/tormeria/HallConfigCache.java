/*
 * Keeps one process-wide store of the hall ConfigBean under DataCenterKeys.MO_LIAO_CONFIG, built
 * on JsonConfigStore. setConfig remembers the old value so the change event can carry both.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * The cached hall config. Replacing it posts a {@link MoLiaoConfigChangedEvent} with the config
 * before and after.
 */
public final class HallConfigCache extends JsonConfigStore<ConfigBean> {

    public static final String KEY = DataCenterKeys.MO_LIAO_CONFIG;

    public static volatile HallConfigCache instance;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static HallConfigCache getInstance() {
        if (instance == null) {
            synchronized (HallConfigCache.class) {
                if (instance == null) {
                    instance = new HallConfigCache();
                }
            }
        }
        return instance;
    }

    @Nullable
    private ConfigBean previous;

    private HallConfigCache() {
        super(KEY, ConfigBean.class);
    }

    @Nullable
    public ConfigBean getConfig() {
        return getData();
    }

    public void setConfig(ConfigBean config) {
        synchronized (this) {
            // previous must be captured before setData replaces the data, because changedEvent
            // reads it to build the event.
            previous = getData();
        }
        setData(config);
    }

    @Nullable
    @Override
    protected Object changedEvent(@Nullable ConfigBean value) {
        // A null new value produces no event object.
        return value == null ? null : new MoLiaoConfigChangedEvent(previous, value);
    }
}
