package com.tormeria;

/**
 * Remembers whether the app finished its start (server and app config loaded on the splash).
 * Screens created before that send the user back through the splash.
 */
public class AppInitializer {
    public static AppInitializer instance;

    public boolean initialized;

    public static AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
