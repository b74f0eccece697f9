package com.tormeria;

/**
 * Holds the app-wide {@link EventBus}.
 */
public final class AppEventBus {

    public static final EventBus DEFAULT = EventBus.getDefault();

    public static EventBus getDefault() {
        return DEFAULT;
    }
}
