/*
 * Keeps no state of its own: every call reads ServerConfigStore at that moment, so the result
 * follows the store's current data.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.ServerCfgData;

import androidx.annotation.Nullable;

/**
 * Gives the server config last loaded, as {@link ServerConfigStore} keeps it.
 */
public final class ServerConfigHolder {

    public static volatile ServerConfigHolder instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance.
     */
    public static ServerConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ServerConfigHolder.class) {
                if (instance == null) {
                    instance = new ServerConfigHolder();
                }
            }
        }
        return instance;
    }

    @Nullable
    public ServerCfgData getServerConfig() {
        // May be null, as the store's data is nullable.
        return ServerConfigStore.getInstance().getData();
    }
}
