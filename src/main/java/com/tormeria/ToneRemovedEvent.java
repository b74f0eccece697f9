package com.tormeria;

/**
 * Posted by {@link ToneManager} when the tone with this id leaves the list.
 */
public final class ToneRemovedEvent {
    public final long id;

    public ToneRemovedEvent(long id) {
        this.id = id;
    }
}
