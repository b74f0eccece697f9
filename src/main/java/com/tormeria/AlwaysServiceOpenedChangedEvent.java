package com.tormeria;

/**
 * Posted by {@link SettingsManager} when the always-on service setting changes.
 */
public class AlwaysServiceOpenedChangedEvent {

    private final boolean opened;

    public AlwaysServiceOpenedChangedEvent(boolean opened) {
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }
}
