package com.tormeria;

/**
 * A manager with an event bus of its own, on which it tells what changed.
 */
public class BaseManager {

    public final EventBus eventBus = new EventBus();

    public EventBus getEventBus() {
        return eventBus;
    }
}
