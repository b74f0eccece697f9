package com.tormeria;

import ai.whisper.center.http.modules.base.user.privilege.beans.ConfigsBean;

import androidx.annotation.Nullable;

/**
 * Posted when the cached privilege config changes.
 */
public final class PrivilegeConfigChangedEvent {
    @Nullable
    public final ConfigsBean config;

    public PrivilegeConfigChangedEvent(@Nullable ConfigsBean config) {
        this.config = config;
    }

    @Nullable
    public ConfigsBean getConfig() {
        return config;
    }
}
