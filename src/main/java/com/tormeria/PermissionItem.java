package com.tormeria;

import androidx.annotation.Nullable;

/**
 * One permission as PermissionRequester2 asks for it: its name, the rationale dialog's title and
 * message, the tip given on refusal, the settings dialog, and whether it is required.
 */
public class PermissionItem {
    private final String name;
    @Nullable
    private final String title;
    @Nullable
    private final String message;
    @Nullable
    private final String tip;
    private final SettingsConfig settings;
    private final boolean required;

    public PermissionItem(String name, @Nullable String title, @Nullable String message, @Nullable String tip,
                          SettingsConfig settings, boolean required) {
        this.name = name;
        this.title = title;
        this.message = message;
        this.tip = tip;
        this.settings = settings;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getTip() {
        return tip;
    }

    public SettingsConfig getSettings() {
        return settings;
    }

    public boolean isRequired() {
        return required;
    }
}
