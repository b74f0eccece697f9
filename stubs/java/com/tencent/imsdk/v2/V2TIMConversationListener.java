// Stand-in for the Tencent IM SDK (V2TIM API): told on the main thread when conversations are
// created or change (new last message, unread count, pin, receive option).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
