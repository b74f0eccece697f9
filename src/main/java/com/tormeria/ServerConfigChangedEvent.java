/*
 * Carries the ServerCfgData that ServerConfigStore builds into a change event; the value may be
 * null.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.ServerCfgData;

import androidx.annotation.Nullable;

/**
 * Posted when the cached server config changes.
 */
public final class ServerConfigChangedEvent {
    @Nullable
    public final ServerCfgData config;

    public ServerConfigChangedEvent(@Nullable ServerCfgData config) {
        this.config = config;
    }

    @Nullable
    public ServerCfgData getServerConfig() {
        return config;
    }
}
