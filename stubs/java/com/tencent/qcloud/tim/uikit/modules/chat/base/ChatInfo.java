// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): who a chat is with: a user id (type
// V2TIMConversation.V2TIM_C2C, the default) or a group id (V2TIM_GROUP), and the name shown.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class ChatInfo {
    private String id;
    private int type = V2TIMConversation.V2TIM_C2C;
    private String chatName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
