package com.tormeria;

/**
 * The unread badge of the greeting list: the preview text and the number of unread messages.
 */
public class ChatSummary {

    private String text;
    private final int unreadCount;

    public ChatSummary(String text, int unreadCount) {
        this.text = text;
        this.unreadCount = unreadCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
