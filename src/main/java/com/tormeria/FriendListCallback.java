/*
 * Drops no conversations: it copies the list it is given and sorts the copy with the fragment's
 * static comparator. The caller's list keeps its original order.
 */
package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;
import ai.whisper.love.ui.message.ConversationListController;
import ai.whisper.love.ui.message.FriendListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The friend list's filter: shows the intimacy conversations in the fragment's order (pinned, sort
 * value, time, id).
 */
public class FriendListCallback implements ConversationListController.ConversationFilter {
    public final FriendListFragment fragment;

    public FriendListCallback(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ChatConversation> filterConversations(ConversationListController controller, List<ChatConversation> data) {
        // Collections.sort reorders in place, so the copy keeps the list that was passed in
        // unchanged.
        List<ChatConversation> sorted = new ArrayList<>(data);
        Collections.sort(sorted, FriendListFragment::compareConversations);
        return sorted;
    }

    /**
     * Nothing happens here; ordering is applied only when filterConversations runs.
     */
    @Override
    public void onChange() {
    }
}
