/*
 * Binds the generic JSON config store to ConfigBean and its storage key, and turns each change
 * into an ApiConfigChangedEvent.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

/**
 * The cached main config of the app's API, saved under {@link DataCenterKeys#API_CONFIG}.
 */
public final class ApiConfigStore extends JsonConfigStore<ConfigBean> {

    /**
     * Created lazily in getInstance with double-checked locking; volatile publishes it fully
     * built.
     */
    public static volatile ApiConfigStore instance;

    public static ApiConfigStore getInstance() {
        if (instance == null) {
            synchronized (ApiConfigStore.class) {
                if (instance == null) {
                    instance = new ApiConfigStore();
                }
            }
        }
        return instance;
    }

    private ApiConfigStore() {
        super(DataCenterKeys.API_CONFIG, ConfigBean.class);
    }

    /**
     * Maps a changed value, null included, to the event type that main-config listeners subscribe
     * to.
     */
    @Override
    protected Object changedEvent(ConfigBean value) {
        return new ApiConfigChangedEvent(value);
    }
}
