/*
 * Carries the main config value, which may be null, to subscribers of the config bus.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * Posted when the cached main config changes.
 */
public final class ApiConfigChangedEvent {
    @Nullable
    public final ConfigBean config;

    public ApiConfigChangedEvent(@Nullable ConfigBean config) {
        this.config = config;
    }

    @Nullable
    public ConfigBean getConfig() {
        return config;
    }
}
