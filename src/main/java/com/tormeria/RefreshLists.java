/*
 * Holds the four conversation lists that one refresh produces, each set and read through its own
 * pair of accessors. The class only stores the references it is given, so a list reads null until
 * its setter has run, and later changes to a list that was set are seen through its getter.
 */
package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.List;

/**
 * The four conversation lists one refresh builds: all conversations, those about to be removed
 * (sorted), the popular (c2c) ones and the friends (group) ones.
 */
public class RefreshLists {
    private List<ChatConversation> allConversations;
    private List<ChatConversation> sortedConversations;
    private List<ChatConversation> c2cConversations;
    private List<ChatConversation> groupConversations;

    /**
     * Returns the same list object that was passed to setAllConversations, not a copy.
     */
    public List<ChatConversation> getAllConversations() {
        return allConversations;
    }

    public void setAllConversations(List<ChatConversation> allConversations) {
        this.allConversations = allConversations;
    }

    public List<ChatConversation> getSortedConversations() {
        return sortedConversations;
    }

    public void setSortedConversations(List<ChatConversation> sortedConversations) {
        this.sortedConversations = sortedConversations;
    }

    public List<ChatConversation> getC2cConversations() {
        return c2cConversations;
    }

    public void setC2cConversations(List<ChatConversation> c2cConversations) {
        this.c2cConversations = c2cConversations;
    }

    public List<ChatConversation> getGroupConversations() {
        return groupConversations;
    }

    public void setGroupConversations(List<ChatConversation> groupConversations) {
        this.groupConversations = groupConversations;
    }
}
