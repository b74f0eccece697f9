package com.tormeria;

/**
 * Posted by NotifyManager when the unread count of system notices changes.
 */
public class SystemNotifyUnreadNumChangedEvent {
    public final int unreadNum;

    public SystemNotifyUnreadNumChangedEvent(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
