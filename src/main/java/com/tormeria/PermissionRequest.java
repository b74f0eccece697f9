package com.tormeria;

/**
 * One permission to ask for, by name (CAMERA, LOCATION, MICROPHONE, PHONE, STORAGE): whether a
 * refusal offers the settings dialog, and whether the permission is required.
 */
public class PermissionRequest {
    private final String name;
    private final boolean settingsEnabled;
    private final boolean required;

    public PermissionRequest(String name, boolean settingsEnabled) {
        this(name, settingsEnabled, false);
    }

    public PermissionRequest(String name, boolean settingsEnabled, boolean required) {
        this.name = name;
        this.settingsEnabled = settingsEnabled;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public boolean isSettingsEnabled() {
        return settingsEnabled;
    }

    public boolean isRequired() {
        return required;
    }
}
