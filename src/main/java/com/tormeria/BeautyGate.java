package com.tormeria;

/**
 * Opens the beauty processing once the video module is set up (SplashAct, after
 * VideoModule.getService()); BeautyPreprocessor reads it on every frame and passes no beauty
 * texture while it is closed.
 */
public class BeautyGate {

    public static volatile boolean enabled;

    /** Opens the gate when the video module is initialized; returns whether it is open. */
    public static boolean initialize() {
        enabled = ServiceLocator.getInstance(VideoModule.class).isInitialized();
        return enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
