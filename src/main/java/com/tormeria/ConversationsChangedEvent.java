package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

/**
 * Posted on ApiManager's bus when the list of all conversations changed.
 */
public class ConversationsChangedEvent {
    private final List<ChatConversation> conversations;

    public ConversationsChangedEvent(List<ChatConversation> conversations) {
        this.conversations = conversations;
    }

    public List<ChatConversation> getConversations() {
        return conversations;
    }
}
