package com.tormeria;

import ai.whisper.center.http.modules.base.user.privilege.beans.ConfigsBean;

/**
 * The cached privilege config, saved under {@link DataCenterKeys#PRIVILEGE_CONFIG}.
 */
public final class PrivilegeConfigStore extends JsonConfigStore<ConfigsBean> {

    public static volatile PrivilegeConfigStore instance;

    public static PrivilegeConfigStore getInstance() {
        if (instance == null) {
            synchronized (PrivilegeConfigStore.class) {
                if (instance == null) {
                    instance = new PrivilegeConfigStore();
                }
            }
        }
        return instance;
    }

    private PrivilegeConfigStore() {
        super(DataCenterKeys.PRIVILEGE_CONFIG, ConfigsBean.class);
    }

    @Override
    protected Object changedEvent(ConfigsBean value) {
        return new PrivilegeConfigChangedEvent(value);
    }
}
