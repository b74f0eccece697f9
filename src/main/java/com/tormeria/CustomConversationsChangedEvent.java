package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

/**
 * Posted on ApiManager's bus when the list of conversations about to be removed changed.
 */
public class CustomConversationsChangedEvent {
    private final List<ChatConversation> conversations;

    public CustomConversationsChangedEvent(List<ChatConversation> conversations) {
        this.conversations = conversations;
    }

    public List<ChatConversation> getConversations() {
        return conversations;
    }
}
