// Stand-in for the Tencent IM SDK (V2TIM API): conversations kept in memory. Each stored message
// updates its conversation (last message, unread count, order); listeners hear of every change
// on the main thread.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();
    private long orderCounter;

    V2TIMConversationManager() {
    }

    void clear() {
        conversations.clear();
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Caller holds V2TIMManager.LOCK. */
    V2TIMConversation find(String conversationID) {
        return conversations.get(conversationID);
    }

    /** Caller holds V2TIMManager.LOCK. Returns the conversation of the message's peer. */
    V2TIMConversation conversationOf(V2TIMMessage msg, boolean[] created) {
        boolean group = msg.groupID != null && !msg.groupID.isEmpty();
        String id = group ? "group_" + msg.groupID : "c2c_" + msg.userID;
        V2TIMConversation c = conversations.get(id);
        if (c == null) {
            c = new V2TIMConversation(group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    group ? msg.groupID : msg.userID);
            if (group) {
                V2TIMGroupInfo info = V2TIMManager.getGroupManager().ensureGroup(msg.groupID);
                c.groupType = info.groupType;
                c.recvOpt = info.recvOpt;
            } else {
                c.recvOpt = V2TIMManager.getMessageManager().c2cRecvOpt(msg.userID);
            }
            conversations.put(id, c);
            created[0] = true;
        }
        return c;
    }

    /** Caller holds V2TIMManager.LOCK. */
    void touch(V2TIMConversation c) {
        c.orderKey = ++orderCounter;
    }

    /** Caller holds V2TIMManager.LOCK. */
    void remove(String conversationID) {
        conversations.remove(conversationID);
    }

    /** Caller holds V2TIMManager.LOCK. Pinned first, then the most recently active. */
    private List<V2TIMConversation> sorted() {
        List<V2TIMConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            long ta = a.lastMessage == null ? 0 : a.lastMessage.timestamp;
            long tb = b.lastMessage == null ? 0 : b.lastMessage.timestamp;
            if (ta != tb) return ta > tb ? -1 : 1;
            return Long.compare(b.orderKey, a.orderKey);
        });
        return list;
    }

    /** Tells the listeners, on the main thread, with snapshots taken now. */
    void notifyChanged(V2TIMConversation c, boolean created) {
        final List<V2TIMConversation> snapshot;
        synchronized (V2TIMManager.LOCK) {
            snapshot = Collections.singletonList(c.copy());
        }
        V2TIMManager.runOnMain(() -> {
            for (V2TIMConversationListener l : listeners) {
                if (created) {
                    l.onNewConversation(snapshot);
                } else {
                    l.onConversationChanged(snapshot);
                }
            }
        });
    }

    /** Pages through the sorted list: nextSeq is the index to start at. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result;
        synchronized (V2TIMManager.LOCK) {
            List<V2TIMConversation> all = sorted();
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = (int) Math.min((long) from + Math.max(count, 0), all.size());
            List<V2TIMConversation> page = new ArrayList<>(to - from);
            for (V2TIMConversation c : all.subList(from, to)) page.add(c.copy());
            result = new V2TIMConversationResult(page, to, to >= all.size());
        }
        // The callback runs on the calling thread before this method returns, whereas the Tencent
        // IM SDK delivers results asynchronously; the other callbacks of this class behave the
        // same way.
        if (callback != null) callback.onSuccess(result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c;
        synchronized (V2TIMManager.LOCK) {
            V2TIMConversation found = conversations.get(conversationID);
            c = found == null ? null : found.copy();
        }
        if (callback == null) return;
        if (c == null) {
            callback.onError(6013, "conversation not found: " + conversationID);
        } else {
            callback.onSuccess(c);
        }
    }

    /** Removes the conversation and its messages. Deleting an unknown id succeeds. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            conversations.remove(conversationID);
            V2TIMManager.getMessageManager().dropConversationMessages(conversationID);
        }
        if (callback != null) callback.onSuccess();
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c;
        synchronized (V2TIMManager.LOCK) {
            c = conversations.get(conversationID);
            if (c != null) c.pinned = isPinned;
        }
        if (c == null) {
            if (callback != null) callback.onError(6013, "conversation not found: " + conversationID);
            return;
        }
        if (callback != null) callback.onSuccess();
        notifyChanged(c, false);
    }
}
