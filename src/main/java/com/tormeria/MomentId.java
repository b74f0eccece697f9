package com.tormeria;

/**
 * Posted when a moment was deleted.
 */
public class MomentId {
    public final long momentId;

    public MomentId(long momentId) {
        this.momentId = momentId;
    }

    public long getMomentId() {
        return momentId;
    }
}
