/*
 * A JsonConfigStore singleton for ServerCfgData. It fixes the storage key and the value class, and
 * it builds the event sent when the value changes.
 */
package com.tormeria;

import ai.whisper.gateway.services.config.beans.ServerCfgData;

/**
 * The cached server config, saved under {@link DataCenterKeys#SERVER_CONFIG}.
 */
public final class ServerConfigStore extends JsonConfigStore<ServerCfgData> {

    public static volatile ServerConfigStore instance;

    public static ServerConfigStore getInstance() {
        if (instance == null) {
            synchronized (ServerConfigStore.class) {
                if (instance == null) {
                    instance = new ServerConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get a store, and so only one store uses this key.
     */
    private ServerConfigStore() {
        super(DataCenterKeys.SERVER_CONFIG, ServerCfgData.class);
    }

    @Override
    protected Object changedEvent(ServerCfgData value) {
        // Wraps the given value as it is, so a null config yields an event whose config is null.
        return new ServerConfigChangedEvent(value);
    }
}
