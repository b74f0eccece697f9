package com.tormeria;

/**
 * Posted when a heartbeat was sent to a user.
 */
public class HeartbeatEvent {
    public final long userId;

    public HeartbeatEvent(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
