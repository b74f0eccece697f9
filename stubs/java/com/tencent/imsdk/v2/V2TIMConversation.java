// Stand-in for the Tencent IM SDK (V2TIM API): a conversation, one per peer user ("c2c_<id>") or
// group ("group_<id>"), with its last message, unread count, receive option and pin flag.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String userID;
    final String groupID;
    String groupType;
    V2TIMMessage lastMessage;
    int unreadCount;
    int recvOpt;
    boolean pinned;
    /** Order of the last change; breaks ties between equal timestamps. */
    long orderKey;

    V2TIMConversation(int type, String peerID) {
        this.type = type;
        if (type == V2TIM_C2C) {
            this.userID = peerID;
            this.groupID = null;
            this.conversationID = "c2c_" + peerID;
        } else {
            this.userID = null;
            this.groupID = peerID;
            this.conversationID = "group_" + peerID;
        }
    }

    /** A snapshot, so a list handed to the app does not change under it. */
    V2TIMConversation copy() {
        V2TIMConversation c = new V2TIMConversation(type, type == V2TIM_C2C ? userID : groupID);
        c.groupType = groupType;
        c.lastMessage = lastMessage;
        c.unreadCount = unreadCount;
        c.recvOpt = recvOpt;
        c.pinned = pinned;
        c.orderKey = orderKey;
        return c;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getRecvOpt() {
        return recvOpt;
    }

    public boolean isPinned() {
        return pinned;
    }
}
