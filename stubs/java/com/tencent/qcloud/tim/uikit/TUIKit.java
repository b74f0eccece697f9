// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): the kit's entry point. Logs in to
// the in-memory IM stand-in, sends and stores messages through it, and passes its events (new
// messages, conversation changes, sends, inserts, reads) to the IMEventListeners the app adds.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Routes the app's IM calls through V2TIMManager and relays their results to the IMEventListeners
 * in LISTENERS. The static block subscribes once, when the class loads and so before init, to new
 * messages and conversation changes, and forwards them as they arrive. Successful sends, local
 * inserts and read marks go to the listeners on the main thread through onMain and to the caller's
 * callback. sendMessage first lets the interceptor change the message; if no push info is given,
 * it asks the helper set by init to build it for the groupID, or for the receiver when groupID is
 * null or empty. Errors reach only the caller's callback.
 */
public class TUIKit {
    private static final String MODULE = "TUIKit";

    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final TUIKitConfigs CONFIGS = new TUIKitConfigs();
    private static Context appContext;
    private static TUIKitHelper helper;
    private static SendMessageInterceptor sendMessageInterceptor;

    static {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                for (IMEventListener l : LISTENERS) l.onMessageReceived(msg);
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                for (IMEventListener l : LISTENERS) l.onRefreshConversation(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                for (IMEventListener l : LISTENERS) l.onRefreshConversation(conversationList);
            }
        });
    }

    /**
     * The app's side of the kit: tells which messages matter, which are flagged, which group is
     * the world chat room, and builds offline push info.
     */
    public interface TUIKitHelper {
        V2TIMOfflinePushInfo generateOfflinePushInfo(String conversationID, boolean isGroup, V2TIMMessage message, String groupName);

        int getCharmLevelIcon(int charmLevel);

        int getLevelIcon(int level);

        /** The world chat room's messages older than lastMessage (the newest when null), newest first, from the app's server. */
        com.tormeria.Single2<List<V2TIMMessage>> getWorldChatRoomHistoryMessageList(int loadCount, V2TIMMessage lastMessage);

        boolean isIllegalMessage(V2TIMMessage message);

        boolean isNotCareMessage(V2TIMMessage message);

        boolean isWorldChatRoom(String conversationID);

        Integer resolveMessageCustomType(V2TIMMessage message);
    }

    /** Sees every message TUIKit sends just before it goes out, and may change it. */
    public interface SendMessageInterceptor {
        void beforeSendMessage(V2TIMMessage message, String receiver, String groupID);
    }

    /** IMEventListeners are told on the main thread, whichever thread called. */
    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs, TUIKitHelper kitHelper) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        helper = kitHelper;
        V2TIMManager.initSDK(appContext, sdkAppID, configs == null ? null : configs.getSdkConfig());
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitHelper getHelper() {
        return helper;
    }

    /**
     * Returns the instance created here, not the configs passed to init, whereas TUIKit returns
     * the configs given to init.
     */
    public static TUIKitConfigs getConfigs() {
        return CONFIGS;
    }

    public static void setSendMessageInterceptor(SendMessageInterceptor interceptor) {
        sendMessageInterceptor = interceptor;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        V2TIMManager.login(userid, usersig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * Sends msg to receiver (a user) or groupID. Without push info the helper builds it. On
     * success callback is told at once and the IMEventListeners hear onMessageSend.
     */
    public static String sendMessage(boolean retry, V2TIMMessage msg, String receiver, String groupID, int priority,
                                     boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                                     V2TIMSendCallback<V2TIMMessage> callback) {
        boolean isGroup = groupID != null && !groupID.isEmpty();
        if (sendMessageInterceptor != null) {
            sendMessageInterceptor.beforeSendMessage(msg, receiver, groupID);
        }
        V2TIMOfflinePushInfo pushInfo = offlinePushInfo;
        if (pushInfo == null && helper != null) {
            pushInfo = helper.generateOfflinePushInfo(isGroup ? groupID : receiver, isGroup, msg, null);
        }
        return V2TIMManager.getMessageManager().sendMessage(msg, receiver, groupID, priority, onlineUserOnly, pushInfo,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                        if (callback != null) callback.onProgress(progress);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        onMain(() -> {
                            for (IMEventListener l : LISTENERS) l.onMessageSend(message, true, isGroup ? "group" : "c2c");
                        });
                        if (callback != null) callback.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) callback.onError(code, desc);
                    }
                });
    }

    public static void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(msg, callback);
    }

    public static String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                        V2TIMValueCallback<V2TIMMessage> callback) {
        return V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(msg, userID, sender, inserted(callback));
    }

    public static String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender,
                                                          V2TIMValueCallback<V2TIMMessage> callback) {
        return V2TIMManager.getMessageManager().insertGroupMessageToLocalStorage(msg, groupID, sender, inserted(callback));
    }

    private static V2TIMValueCallback<V2TIMMessage> inserted(V2TIMValueCallback<V2TIMMessage> callback) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                onMain(() -> {
                    for (IMEventListener l : LISTENERS) l.onMessageInserted(message);
                });
                if (callback != null) callback.onSuccess(message);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }

    public static void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onMain(() -> {
                    for (IMEventListener l : LISTENERS) l.onC2CMessageReaded(userID);
                });
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                onMain(() -> {
                    for (IMEventListener l : LISTENERS) l.onGroupMessageReaded(groupID);
                });
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }
}
