package com.tormeria;

/**
 * Posted by {@link ToneManager} when a tone joins the list.
 */
public final class ToneAddedEvent {
    public final SelectableToneBean tone;

    public ToneAddedEvent(SelectableToneBean tone) {
        this.tone = tone;
    }
}
