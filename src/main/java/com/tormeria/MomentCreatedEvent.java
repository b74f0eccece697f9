package com.tormeria;

/**
 * Posted when the self user published a moment, with a local copy of it.
 */
public class MomentCreatedEvent {
    public final MomentDetailState state;

    public MomentCreatedEvent(MomentDetailState state) {
        this.state = state;
    }
}
