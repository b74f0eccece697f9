package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

/**
 * Posted on ApiManager's bus when the list of greeting (c2c) conversations changed.
 */
public class GreetConversationsChangedEvent {
    private final List<ChatConversation> conversations;

    public GreetConversationsChangedEvent(List<ChatConversation> conversations) {
        this.conversations = conversations;
    }

    public List<ChatConversation> getConversations() {
        return conversations;
    }
}
