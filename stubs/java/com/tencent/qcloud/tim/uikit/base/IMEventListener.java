// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): IM events TUIKit passes on to the
// app, on the main thread. Every method does nothing unless overridden.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public abstract class IMEventListener {
    public void onForceOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onMessageReceived(V2TIMMessage msg) {
    }

    public void onMessageInserted(V2TIMMessage msg) {
    }

    /** msg went out; isSelf tells whether this user sent it, type is "c2c" or "group". */
    public void onMessageSend(V2TIMMessage msg, boolean isSelf, String type) {
    }

    public void onC2CMessageReaded(String userID) {
    }

    public void onGroupMessageReaded(String groupID) {
    }

    public void onRefreshConversation(List<V2TIMConversation> conversations) {
    }

    public void onReceiveGroupJoinApplication(String groupID, V2TIMGroupMemberInfo member, String opReason) {
    }

    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onKickOffFromGroup(String groupID) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
