package com.tormeria;

/**
 * Posted when the app's call notifications are switched on or off.
 */
public class CallNotifyOpenChangedEvent {
    public final boolean open;

    public CallNotifyOpenChangedEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
