/*
 * Supplies the conversation list's filter: each list handed in goes through MessageFragment2's
 * sort together with its controller, and change notices are ignored.
 */
package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

import ai.whisper.love.ui.message.ConversationListController;
import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Orders the message tab's conversations with {@link MessageFragment2#sortConversations}.
 */
public class ConversationListDefaultCallback implements ConversationListController.ConversationFilter {

    @Override
    public List<ChatConversation> filterConversations(ConversationListController controller, List<ChatConversation> data) {
        return MessageFragment2.sortConversations(controller, data);
    }

    /**
     * Nothing is cached here, so a change needs no reaction.
     */
    @Override
    public void onChange() {
    }
}
