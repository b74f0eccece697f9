package com.tormeria;

import ai.whisper.center.repository.beans.ChatConversation;

import java.util.Collections;

/**
 * Helpers for the conversation list items.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    /**
     * A conversation without messages may lack its user's location and greeting groups; they are
     * set to empty so the list shows the item without them.
     */
    public static void fixC2cInfo(ChatConversation.C2cInfo c2c) {
        if (c2c == null) return;
        if (c2c.getLocation() == null) {
            c2c.setLocation("");
        }
        if (c2c.getGroupNames() == null) {
            c2c.setGroupNames(Collections.emptySet());
        }
    }
}
