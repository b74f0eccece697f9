/*
 * Stores the youth-mode switch as "1" or "0" under KEY, through a single lazily created instance.
 */
package com.tormeria;

/**
 * Whether youth mode is on, saved in the common store of {@link DataCenterKeys}.
 */
public final class TeenModeSettings {

    public static final String KEY = "data_center_teen_mode";

    public static volatile TeenModeSettings instance;

    public static TeenModeSettings getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance.
            synchronized (TeenModeSettings.class) {
                if (instance == null) {
                    instance = new TeenModeSettings();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        // Any stored value other than "1", including a key never written, reads as off.
        return "1".equals(DataCenterKeys.getCommonMMKV().decodeString(KEY));
    }

    public void setEnabled(boolean enabled) {
        DataCenterKeys.getCommonMMKV().encode(KEY, enabled ? "1" : "0");
    }
}
