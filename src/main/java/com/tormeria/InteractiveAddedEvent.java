package com.tormeria;

/**
 * Posted when a stored interaction was resolved into a display item.
 */
public class InteractiveAddedEvent {
    public final InteractionItem item;

    public InteractiveAddedEvent(InteractionItem item) {
        this.item = item;
    }
}
