package com.tormeria;

/**
 * A call placed by the local user and not yet answered.
 */
public class PendingCall {

    public final long callId;
    /** 1 voice, 2 video. */
    public final int type;
    public final long userId;
    /** 0 a direct call, 1 a call started from a notice. */
    public final int category;

    public PendingCall(long callId, int type, long userId, int category) {
        this.callId = callId;
        this.type = type;
        this.userId = userId;
        this.category = category;
    }

    public long getCallId() {
        return callId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public int getCategory() {
        return category;
    }
}
