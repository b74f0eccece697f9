package com.tormeria;

/**
 * Posted when a stored system notice has been read into a {@link SystemNotice}.
 */
public class ResolvedSystemNotifyAddedEvent {
    public final SystemNotice notify;

    public ResolvedSystemNotifyAddedEvent(SystemNotice notify) {
        this.notify = notify;
    }

    public SystemNotice getNotify() {
        return notify;
    }
}
