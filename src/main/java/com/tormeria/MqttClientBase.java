package com.tormeria;

/**
 * A holder with an event bus of its own, on which it tells what changed.
 */
public class MqttClientBase {

    public final EventBus eventBus = new EventBus();

    public EventBus eventBus() {
        return eventBus;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
