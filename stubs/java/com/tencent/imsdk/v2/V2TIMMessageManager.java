// Stand-in for the Tencent IM SDK (V2TIM API): creates messages and keeps them in memory, per
// conversation. Sending stores the message in the conversation with its peer, which updates that
// conversation and tells the conversation listeners, and hands text and custom messages to the IM
// server (ImRelay); messages addressed to the logged-in user, and those the server relays to it,
// reach the advanced message listeners.
package com.tencent.imsdk.v2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    private final Map<String, List<V2TIMMessage>> messagesByConversation = new HashMap<>();
    private final Map<String, V2TIMMessage> messagesById = new HashMap<>();
    private final Map<String, Integer> c2cRecvOpts = new HashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong seqCounter = new AtomicLong();

    V2TIMMessageManager() {
    }

    void clear() {
        messagesByConversation.clear();
        messagesById.clear();
        c2cRecvOpts.clear();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMTextElem elem = new V2TIMTextElem();
        elem.setText(text);
        return newMessage(elem);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMCustomElem elem = new V2TIMCustomElem();
        elem.setData(data);
        return newMessage(elem);
    }

    /** An image message for a local file; all three sizes point at that file. */
    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMImageElem elem = new V2TIMImageElem();
        String uuid = UUID.nameUUIDFromBytes(imagePath.getBytes()).toString();
        for (int type : new int[]{V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN,
                V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB, V2TIMImageElem.V2TIM_IMAGE_TYPE_LARGE}) {
            V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage();
            image.uuid = uuid + "_" + type;
            image.type = type;
            // The url here is the local file, and size, width and height stay 0. In the SDK these
            // hold the uploaded picture's address, byte size and pixel dimensions.
            image.url = new File(imagePath).getAbsolutePath();
            elem.imageList.add(image);
        }
        return newMessage(elem);
    }

    private V2TIMMessage newMessage(V2TIMElem elem) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elem = elem;
        msg.msgID = UUID.randomUUID().toString();
        msg.random = (long) (Math.random() * Integer.MAX_VALUE);
        return msg;
    }

    /**
     * Sends msg to a user (receiver) or a group (groupID). With onlineUserOnly the message is not
     * stored. Returns the message id.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String self = V2TIMManager.loginUser;
        if (self == null) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(6014, "not logged in");
            return msg.msgID;
        }
        boolean toGroup = groupID != null && !groupID.isEmpty();
        if (!toGroup && (receiver == null || receiver.isEmpty())) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            if (callback != null) callback.onError(6017, "no receiver");
            return msg.msgID;
        }
        msg.sender = self;
        msg.userID = toGroup ? null : receiver;
        msg.groupID = toGroup ? groupID : null;
        msg.priority = priority;
        msg.offlinePushInfo = offlinePushInfo;
        // The status turns to sent, and the callback gets progress 100 and success at once, on the
        // caller's thread, before ImRelay is reached. The SDK instead reports asynchronously, once
        // its server has accepted the message.
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        msg.timestamp = System.currentTimeMillis() / 1000L;
        if (!onlineUserOnly) {
            store(msg);
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onSuccess(msg);
        }
        if (!toGroup && self.equals(receiver)) {
            deliver(msg);
        } else {
            ImRelay.send(self, V2TIMManager.loginSig, msg, receiver, toGroup ? groupID : null);
        }
        return msg.msgID;
    }

    /** A message the IM server relayed to the logged-in user: stored in its conversation and reported. */
    void receive(V2TIMMessage msg) {
        synchronized (V2TIMManager.LOCK) {
            if (messagesById.containsKey(msg.msgID)) return;
        }
        store(msg);
        deliver(msg);
    }

    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, userID, null, sender, callback);
    }

    public String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender,
                                                   V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, null, groupID, sender, callback);
    }

    private String insert(V2TIMMessage msg, String userID, String groupID, String sender,
                          V2TIMValueCallback<V2TIMMessage> callback) {
        if ((userID == null || userID.isEmpty()) && (groupID == null || groupID.isEmpty())) {
            if (callback != null) callback.onError(6017, "no conversation");
            return msg.msgID;
        }
        msg.userID = userID;
        msg.groupID = groupID;
        msg.sender = sender;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
        msg.timestamp = System.currentTimeMillis() / 1000L;
        store(msg);
        if (callback != null) callback.onSuccess(msg);
        return msg.msgID;
    }

    /** Stores msg in its conversation and updates that conversation. */
    private void store(V2TIMMessage msg) {
        V2TIMConversationManager cm = V2TIMManager.getConversationManager();
        boolean[] created = new boolean[1];
        V2TIMConversation c;
        synchronized (V2TIMManager.LOCK) {
            c = cm.conversationOf(msg, created);
            msg.seq = seqCounter.incrementAndGet();
            List<V2TIMMessage> list = messagesByConversation.get(c.conversationID);
            if (list == null) {
                list = new ArrayList<>();
                messagesByConversation.put(c.conversationID, list);
            }
            list.add(msg);
            messagesById.put(msg.msgID, msg);
            if (!msg.isExcludedFromLastMessage()) {
                c.lastMessage = msg;
            }
            if (!msg.isSelf() && !msg.read && !msg.isExcludedFromUnreadCount()) {
                c.unreadCount++;
            }
            cm.touch(c);
        }
        cm.notifyChanged(c, created[0]);
    }

    private void deliver(V2TIMMessage msg) {
        V2TIMManager.runOnMain(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) {
                l.onRecvNewMessage(msg);
            }
        });
    }

    /** Caller holds V2TIMManager.LOCK. */
    void dropConversationMessages(String conversationID) {
        List<V2TIMMessage> list = messagesByConversation.remove(conversationID);
        if (list != null) {
            for (V2TIMMessage m : list) messagesById.remove(m.msgID);
        }
    }

    /** Caller holds V2TIMManager.LOCK. */
    int c2cRecvOpt(String userID) {
        Integer opt = c2cRecvOpts.get(userID);
        return opt == null ? V2TIMMessage.V2TIM_RECEIVE_MESSAGE : opt;
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMConversationManager cm = V2TIMManager.getConversationManager();
        V2TIMConversation changed = null;
        synchronized (V2TIMManager.LOCK) {
            messagesById.remove(msg.msgID);
            String id = msg.groupID != null && !msg.groupID.isEmpty() ? "group_" + msg.groupID : "c2c_" + msg.userID;
            List<V2TIMMessage> list = messagesByConversation.get(id);
            V2TIMConversation c = cm.find(id);
            if (list != null && list.remove(msg) && c != null) {
                if (!msg.isSelf() && !msg.read && !msg.isExcludedFromUnreadCount() && c.unreadCount > 0) {
                    c.unreadCount--;
                }
                if (c.lastMessage == msg) {
                    c.lastMessage = null;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (!list.get(i).isExcludedFromLastMessage()) {
                            c.lastMessage = list.get(i);
                            break;
                        }
                    }
                }
                changed = c;
            }
        }
        if (callback != null) callback.onSuccess();
        if (changed != null) cm.notifyChanged(changed, false);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        V2TIMConversationManager cm = V2TIMManager.getConversationManager();
        V2TIMConversation c;
        synchronized (V2TIMManager.LOCK) {
            c = cm.find(conversationID);
            List<V2TIMMessage> list = messagesByConversation.get(conversationID);
            if (list != null) {
                for (V2TIMMessage m : list) m.read = true;
            }
            if (c != null) c.unreadCount = 0;
        }
        if (callback != null) callback.onSuccess();
        if (c != null) cm.notifyChanged(c, false);
    }

    /** The stored messages with these ids, in the order asked; unknown ids are skipped. */
    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String id : messageIDList) {
                V2TIMMessage m = messagesById.get(id);
                if (m != null) found.add(m);
            }
        }
        if (callback != null) callback.onSuccess(found);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    private void history(String conversationID, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Only messages held in memory are read. The SDK's history calls can also fetch older
        // messages from its server.
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            List<V2TIMMessage> list = messagesByConversation.get(conversationID);
            if (list != null) {
                int end = lastMsg == null ? list.size() : list.indexOf(lastMsg);
                if (end < 0) end = list.size();
                for (int i = end - 1; i >= 0 && result.size() < count; i--) {
                    result.add(list.get(i));
                }
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        List<V2TIMConversation> changed = new ArrayList<>();
        V2TIMConversationManager cm = V2TIMManager.getConversationManager();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : userIDList) {
                c2cRecvOpts.put(userID, opt);
                V2TIMConversation c = cm.find("c2c_" + userID);
                if (c != null) {
                    c.recvOpt = opt;
                    changed.add(c);
                }
            }
        }
        if (callback != null) callback.onSuccess();
        for (V2TIMConversation c : changed) cm.notifyChanged(c, false);
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList,
                                        V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        List<V2TIMReceiveMessageOptInfo> result = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            for (String userID : userIDList) {
                result.add(new V2TIMReceiveMessageOptInfo(userID, c2cRecvOpt(userID)));
            }
        }
        if (callback != null) callback.onSuccess(result);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        V2TIMConversationManager cm = V2TIMManager.getConversationManager();
        V2TIMConversation c;
        synchronized (V2TIMManager.LOCK) {
            V2TIMManager.getGroupManager().setRecvOpt(groupID, opt);
            c = cm.find("group_" + groupID);
            if (c != null) c.recvOpt = opt;
        }
        if (callback != null) callback.onSuccess();
        if (c != null) cm.notifyChanged(c, false);
    }
}
