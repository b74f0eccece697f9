package com.tormeria;

/**
 * Posted by {@link ToneManager} when music is turned on or off.
 */
public final class ToneOpenedChangedEvent {
    public final boolean opened;

    public ToneOpenedChangedEvent(boolean opened) {
        this.opened = opened;
    }
}
