package com.tormeria;

import ai.whisper.center.proxy.beans.CityConfig;

import androidx.annotation.Nullable;

/**
 * Holds the city config of the app, built once from the province and city dictionary.
 */
public final class CityConfigManager {

    public static volatile CityConfigManager instance;

    @Nullable
    public CityConfig cityConfig;

    public static CityConfigManager getInstance() {
        if (instance == null) {
            synchronized (CityConfigManager.class) {
                if (instance == null) {
                    instance = new CityConfigManager();
                }
            }
        }
        return instance;
    }

    @Nullable
    public CityConfig getCityConfig() {
        return cityConfig;
    }
}
