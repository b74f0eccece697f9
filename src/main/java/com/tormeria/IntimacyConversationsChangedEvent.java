package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

/**
 * Posted on ApiManager's bus when the list of friend (intimacy) conversations changed.
 */
public class IntimacyConversationsChangedEvent {
    private final List<ChatConversation> conversations;

    public IntimacyConversationsChangedEvent(List<ChatConversation> conversations) {
        this.conversations = conversations;
    }

    public List<ChatConversation> getConversations() {
        return conversations;
    }
}
