package com.tormeria;

import ai.whisper.gateway.services.config.beans.ServerCfgData;

/**
 * Loads the server config at start.
 */
public interface ConfigLoader {
    Single2<ServerCfgData> loadConfig();
}
