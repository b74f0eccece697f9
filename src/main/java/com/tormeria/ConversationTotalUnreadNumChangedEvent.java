package com.tormeria;

/**
 * Posted by ApiManager when the total unread count of the conversations changes.
 */
public class ConversationTotalUnreadNumChangedEvent {
    public final int num;

    public ConversationTotalUnreadNumChangedEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
