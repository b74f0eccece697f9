package com.tormeria;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Told about conversations and messages the IM SDK delivered without the ids the app needs (a C2C
 * conversation without user id, a group without group id, a message without sender); they are
 * left out of the lists and logged.
 */
public class InvalidConversationHandler {
    public static final String TAG = "InvalidConversation";

    public void handleInvalidC2c(V2TIMConversation conversation) {
        log("c2c conversation without user id: " + conversation.getConversationID());
    }

    public void handleInvalidGroup(V2TIMConversation conversation) {
        log("group conversation without group id: " + conversation.getConversationID());
    }

    public void handleInvalidMessage(V2TIMMessage message) {
        log("message without sender: " + message.getMsgID());
    }

    private void log(String text) {
        AppLogger logger = ServiceLocator.getInstance(AppLogger.class);
        if (logger != null) {
            logger.w(TAG, text);
        }
    }
}
