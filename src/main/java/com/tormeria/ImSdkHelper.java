/*
 * Keeps a list of IM event listeners and fans each event out to them, while leaving sending,
 * conversation handling, push info and message classification to subclasses. Listeners join and
 * leave through addListener and removeListener. Each public notify method walks a snapshot of that
 * list and calls the same callback on every listener in registration order. ImEventListenerAdapter
 * lets a listener implement only the callbacks it needs. isSpecialCustomMessage builds on the
 * subclass's resolveMessageCustomType, so its answer depends on how that method reads a message.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 消息辅助类，维护事件监听器并向其分发 IM 事件。
 */
public abstract class ImSdkHelper {
    /**
     * Shared by addListener, removeListener and every notify method; it is a plain ArrayList with
     * no locking here, and because the field is public, outside code can also change it directly.
     */
    public final List<ImEventListener> listeners = new ArrayList<>();

    /**
     * IM 事件监听器。
     */
    public interface ImEventListener {
        void onFriendInfoChanged(List<V2TIMFriendInfo> infoList);

        void onBlacklistAdded(List<String> userList);

        void onBlacklistRemoved(List<String> userList);

        void onMessageRevoked(V2TIMMessage msg);

        void onFriendApplicationsChanged(List<V2TIMFriendApplication> applicationList);

        void onFriendsAdded(List<V2TIMFriendInfo> users);

        void onFriendRemoved(String userID);

        void onGroupMemberChanged(String groupID, V2TIMGroupMemberInfo opUser);

        void onGroupDismissed(String groupID);

        void onGroupRevoked(String groupID);

        void onGroupMembersChanged(String groupID, List<V2TIMGroupMemberInfo> memberList);

        void onMessageReceived(V2TIMMessage msg);

        void onGroupMemberKicked(String groupID, V2TIMGroupMemberInfo member, String opReason);

        void onConversationsChanged(List<V2TIMConversation> conversations);

        void onMessageResent(V2TIMMessage msg, boolean retry, String oldMessageId);
    }

    /**
     * 所有回调均为空实现的事件监听适配器。
     */
    public abstract static class ImEventListenerAdapter implements ImEventListener {
        /**
         * A listener extending this adapter overrides only the callbacks it handles; events it
         * does not override reach it and do nothing.
         */
        @Override
        public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {

        }

        @Override
        public void onBlacklistAdded(List<String> userList) {

        }

        @Override
        public void onBlacklistRemoved(List<String> userList) {

        }

        @Override
        public void onMessageRevoked(V2TIMMessage msg) {

        }

        @Override
        public void onFriendApplicationsChanged(List<V2TIMFriendApplication> applicationList) {

        }

        @Override
        public void onFriendsAdded(List<V2TIMFriendInfo> users) {

        }

        @Override
        public void onFriendRemoved(String userID) {

        }

        @Override
        public void onGroupMemberChanged(String groupID, V2TIMGroupMemberInfo opUser) {

        }

        @Override
        public void onGroupDismissed(String groupID) {

        }

        @Override
        public void onGroupRevoked(String groupID) {

        }

        @Override
        public void onGroupMembersChanged(String groupID, List<V2TIMGroupMemberInfo> memberList) {

        }

        @Override
        public void onMessageReceived(V2TIMMessage msg) {

        }

        @Override
        public void onGroupMemberKicked(String groupID, V2TIMGroupMemberInfo member, String opReason) {

        }

        @Override
        public void onConversationsChanged(List<V2TIMConversation> conversations) {

        }

        @Override
        public void onMessageResent(V2TIMMessage msg, boolean retry, String oldMessageId) {

        }
    }

    /**
     * There is no duplicate check: a listener added twice sits in the list twice and receives
     * every event twice until it is removed twice.
     */
    public final void addListener(ImEventListener listener) {
        listeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first entry equal to the listener, and removing one that was
     * never added changes nothing; a removal made during dispatch takes effect from the next
     * notify, because dispatch iterates over a copy.
     */
    public final void removeListener(ImEventListener listener) {
        listeners.remove(listener);
    }

    public abstract String sendMessageToGroup(V2TIMMessage msg, String groupID, String priority,
                                              @Nullable V2TIMValueCallback<V2TIMMessage> cb);

    public abstract String sendMessageToUser(V2TIMMessage msg, String userID, String priority,
                                             @Nullable V2TIMValueCallback<V2TIMMessage> cb);

    /**
     * Unlike the two methods above, priority is an int here, and both userID and groupID may be
     * null, so choosing the target is left to the implementation.
     */
    public abstract String sendMessageWithOptions(
            V2TIMMessage msg,
            @Nullable String userID,
            @Nullable String groupID,
            int priority,
            boolean onlineUserOnly,
            @Nullable V2TIMOfflinePushInfo pushInfo,
            @Nullable V2TIMSendCallback<V2TIMMessage> cb
    );

    public abstract void clearConversation(String conversationID, @Nullable V2TIMCallback cb);

    public abstract void deleteConversation(String conversationID, @Nullable V2TIMCallback cb);

    /** Fetches the SDK's current state of the C2C conversation with the user (its receive option). */
    public abstract void refreshUserInfo(String userID, V2TIMCallback cb);

    /** Fetches the SDK's current info of the group (its receive option among it). */
    public abstract void refreshGroupInfo(String groupID, V2TIMCallback cb);

    public abstract V2TIMOfflinePushInfo generateOfflinePushInfo(String title, boolean notNeedPush,
                                                                 V2TIMMessage msg,
                                                                 @Nullable String fromUserID);

    public abstract boolean isNotCareMessage(V2TIMMessage message);

    /**
     * A null result means no custom type was resolved, and isSpecialCustomMessage then answers
     * false.
     */
    @Nullable
    public abstract Integer resolveMessageCustomType(V2TIMMessage message);

    public abstract CharSequence getMessageSummary(V2TIMMessage message);

    public abstract void deliverMessage(V2TIMMessage message, @Nullable V2TIMCallback cb);

    // 自定义消息类型 1000025 至 1000027 视为特殊消息
    public final boolean isSpecialCustomMessage(V2TIMMessage message) {
        // The type is resolved once into a local, so resolveMessageCustomType runs a single time
        // per check.
        Integer customType = resolveMessageCustomType(message);
        // The null test comes first so a null Integer is never unboxed; each == against an int
        // literal unboxes and compares values, so 1000026 gives true while null or 1000028 gives
        // false.
        return customType != null
                && (customType == 1000025
                || customType == 1000026
                || customType == 1000027);
    }

    /**
     * Every notify method follows this pattern: copy the listeners, then call one callback on each
     * entry in order; an exception thrown by a listener leaves the loop, so the listeners after it
     * miss that event.
     */
    public void notifyMessageReceived(V2TIMMessage msg) {
        // Iterating over a copy lets a callback add or remove listeners without a
        // ConcurrentModificationException; a listener added mid-dispatch is first notified on the
        // next event.
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(msg);
        }
    }

    public void notifyMessageRevoked(V2TIMMessage msg) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onMessageRevoked(msg);
        }
    }

    /**
     * The same list object goes to every listener, so if one listener modifies it, later listeners
     * see the change.
     */
    public void notifyFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onFriendInfoChanged(infoList);
        }
    }

    public void notifyBlacklistAdded(List<String> userList) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onBlacklistAdded(userList);
        }
    }

    public void notifyBlacklistRemoved(List<String> userList) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onBlacklistRemoved(userList);
        }
    }

    public void notifyFriendApplicationsChanged(List<V2TIMFriendApplication> applicationList) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onFriendApplicationsChanged(applicationList);
        }
    }

    public void notifyFriendsAdded(List<V2TIMFriendInfo> users) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onFriendsAdded(users);
        }
    }

    public void notifyFriendRemoved(String userID) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onFriendRemoved(userID);
        }
    }

    /**
     * Forwards one member's info with the group ID; notifyGroupMembersChanged carries a list
     * instead.
     */
    public void notifyGroupMemberChanged(String groupID, V2TIMGroupMemberInfo opUser) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupMemberChanged(groupID, opUser);
        }
    }

    public void notifyGroupDismissed(String groupID) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupDismissed(groupID);
        }
    }

    public void notifyGroupRevoked(String groupID) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupRevoked(groupID);
        }
    }

    public void notifyGroupMembersChanged(String groupID, List<V2TIMGroupMemberInfo> memberList) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupMembersChanged(groupID, memberList);
        }
    }

    public void notifyGroupMemberKicked(String groupID, V2TIMGroupMemberInfo member, String opReason) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onGroupMemberKicked(groupID, member, opReason);
        }
    }

    /**
     * retry and oldMessageId reach listeners exactly as passed; nothing here checks them or links
     * them to the earlier message.
     */
    public void notifyMessageResent(V2TIMMessage msg, boolean retry, String oldMessageId) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onMessageResent(msg, retry, oldMessageId);
        }
    }

    /**
     * This dispatcher follows the same snapshot rule, so a listener removed by an earlier callback
     * in this loop still gets this event.
     */
    public void notifyConversationsChanged(List<V2TIMConversation> conversations) {
        for (ImEventListener listener : new ArrayList<>(listeners)) {
            listener.onConversationsChanged(conversations);
        }
    }
}
