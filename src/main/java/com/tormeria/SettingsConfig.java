package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Whether a refused permission offers the settings dialog, and its text.
 */
public class SettingsConfig {
    private final boolean enabled;
    @Nullable
    private final String tip;

    public SettingsConfig(boolean enabled, @Nullable String tip) {
        this.enabled = enabled;
        this.tip = tip;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public String getTip() {
        return tip;
    }
}
