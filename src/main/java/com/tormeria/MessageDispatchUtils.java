/*
 * Holds one static dispatch method that takes a conversation filter and performs no action.
 */
package com.tormeria;

import ai.whisper.love.ui.message.ConversationListController.ConversationFilter;

public final class MessageDispatchUtils {
    public static void dispatchMessage(ConversationFilter filter) {

    }
}
