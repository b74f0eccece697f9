package com.tormeria;

/**
 * Runs once the local key-value storage is loaded on the splash.
 */
public class StorageInitHook {

    /**
     * Restores the saved session (token and self user) from the loaded storage before the splash
     * decides between login and the main screen.
     */
    public static void onLoaded() {
        UserSessionManager.getInstance();
    }
}
