// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): runs the open chat: loads its
// stored messages (the world chat room's from the app's server, through TUIKit's helper), sends new ones through TUIKit, adds arriving ones and marks the chat read.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChatManagerKit {
    private static final int PAGE = 20;

    private ChatInfo currentChatInfo;
    private ChatProvider currentProvider;

    private final IMEventListener arrivals = new IMEventListener() {
        @Override
        public void onMessageReceived(V2TIMMessage msg) {
            onArrived(msg);
        }

        @Override
        public void onMessageInserted(V2TIMMessage msg) {
            onArrived(msg);
        }
    };

    protected abstract boolean isGroup();

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    public ChatProvider getCurrentProvider() {
        return currentProvider;
    }

    /** Opens the chat: a fresh item list filled with the latest stored messages, marked read. */
    public void setCurrentChatInfo(ChatInfo chatInfo) {
        destroyChat();
        currentChatInfo = chatInfo;
        currentProvider = new ChatProvider();
        TUIKit.addIMEventListener(arrivals);
        loadOlderMessages();
        markRead();
    }

    /** Loads one more page of older messages into the list. */
    public void loadOlderMessages() {
        ChatProvider provider = currentProvider;
        ChatInfo info = currentChatInfo;
        if (provider == null || info == null) return;
        V2TIMMessage oldest = null;
        for (MessageInfo m : provider.getDataSource()) {
            if (m.getTimMessage() != null) {
                oldest = m.getTimMessage();
                break;
            }
        }
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> newestFirst) {
                List<MessageInfo> items = new ArrayList<>();
                for (V2TIMMessage msg : newestFirst) {
                    MessageInfo item = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                    if (item != null) items.add(item);
                }
                Collections.reverse(items);
                provider.addOlderMessageInfos(items);
            }

            // This stub drops a failed history load, and the list stays as it was, whereas
            // TUIKit's ChatManagerKit reports the error to the caller's callback.
            @Override
            public void onError(int code, String desc) {
            }
        };
        TUIKit.TUIKitHelper helper = TUIKit.getHelper();
        if (isGroup() && helper != null && helper.isWorldChatRoom(info.getId())) {
            Handler main = new Handler(Looper.getMainLooper());
            helper.getWorldChatRoomHistoryMessageList(PAGE, oldest).subscribe(
                    list -> main.post(() -> callback.onSuccess(list)), e -> main.post(() -> callback.onError(-1, String.valueOf(e))));
        } else if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(info.getId(), PAGE, oldest, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), PAGE, oldest, callback);
        }
    }

    /**
     * Sends the item's message to the open chat. A new item shows at once as sending; a retried
     * one is updated in place. The callback gets the item on success.
     */
    public void sendMessage(MessageInfo info, boolean retry, IUIKitCallBack callback) {
        ChatInfo chat = currentChatInfo;
        ChatProvider provider = currentProvider;
        V2TIMMessage msg = info == null ? null : info.getTimMessage();
        if (chat == null || msg == null) {
            if (callback != null) callback.onError("ChatManagerKit", -1, "no chat open or no message");
            return;
        }
        info.setStatus(MessageInfo.MSG_STATUS_SENDING);
        if (provider != null) {
            if (retry) provider.updateMessageInfo(info);
            else provider.addMessageInfo(info);
        }
        TUIKit.sendMessage(retry, msg, isGroup() ? null : chat.getId(), isGroup() ? chat.getId() : null,
                0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        MessageInfoUtil.setMessageInfoCommonAttributes(info, sent);
                        if (provider != null) provider.updateMessageInfo(info);
                        if (callback != null) callback.onSuccess(info);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        info.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                        if (provider != null) provider.updateMessageInfo(info);
                        if (callback != null) callback.onError("ChatManagerKit", code, desc);
                    }
                });
    }

    /** Rebinds the item in the open chat, e.g. after the app filled in more of its data. */
    public void updateMessageInfo(MessageInfo info) {
        if (currentProvider != null && info != null) currentProvider.updateMessageInfo(info);
    }

    /** Closes the chat: no more arrivals are added and the item list is dropped. */
    public void destroyChat() {
        TUIKit.removeIMEventListener(arrivals);
        currentChatInfo = null;
        currentProvider = null;
    }

    private void onArrived(V2TIMMessage msg) {
        ChatInfo chat = currentChatInfo;
        ChatProvider provider = currentProvider;
        if (chat == null || provider == null) return;
        String peer = isGroup() ? msg.getGroupID() : (TextUtils.isEmpty(msg.getGroupID()) ? msg.getUserID() : null);
        if (chat.getId() == null || !chat.getId().equals(peer)) return;
        MessageInfo item = MessageInfoUtil.TIMMessage2MessageInfo(msg);
        if (item != null) {
            provider.addMessageInfo(item);
            markRead();
        }
    }

    private void markRead() {
        ChatInfo chat = currentChatInfo;
        if (chat == null || chat.getId() == null) return;
        if (isGroup()) {
            TUIKit.markGroupMessageAsRead(chat.getId(), null);
        } else {
            TUIKit.markC2CMessageAsRead(chat.getId(), null);
        }
    }
}
