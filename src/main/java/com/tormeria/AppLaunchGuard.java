package com.tormeria;

/**
 * Marks that the splash flow has started in this process, so a second splash closes at once.
 */
public class AppLaunchGuard {
    public static AppLaunchGuard instance;

    public boolean launched;

    public static AppLaunchGuard getInstance() {
        if (instance == null) {
            instance = new AppLaunchGuard();
        }
        return instance;
    }

    public boolean isAlreadyLaunched() {
        return launched;
    }

    public void markLaunched(boolean launched) {
        this.launched = launched;
    }
}
