package com.tormeria;

/**
 * Posted when a tone in the list has changed.
 */
public final class ToneUpdatedEvent {
    public final SelectableToneBean tone;

    public ToneUpdatedEvent(SelectableToneBean tone) {
        this.tone = tone;
    }
}
