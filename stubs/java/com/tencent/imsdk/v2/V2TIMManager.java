// Stand-in for the Tencent IM SDK (V2TIM API): entry point. Holds the logged-in user and the
// three managers, which keep every message, conversation and group in memory (a message sent is
// stored in the conversation with its peer and reported to the listeners); while a user is logged
// in, ImRelay links it to the IM server (the backend stand-in).
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class V2TIMManager {
    /** Guards the whole in-memory store. */
    static final Object LOCK = new Object();

    static volatile String loginUser;
    static volatile String loginSig;
    /** User whose data the store holds; a login as someone else starts from an empty store. */
    static String storeOwner;

    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Starts the SDK; the context gives the app's server setting. */
    public static boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        ImRelay.context = context;
        return true;
    }

    /** Logs userID in; the IM server checks the signature when the relay uses it. */
    public static void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            if (callback != null) callback.onError(6017, "empty user id");
            return;
        }
        synchronized (LOCK) {
            if (!userID.equals(storeOwner)) {
                MESSAGE_MANAGER.clear();
                CONVERSATION_MANAGER.clear();
                GROUP_MANAGER.clear();
                storeOwner = userID;
            }
            loginUser = userID;
            loginSig = userSig;
        }
        ImRelay.start(userID, userSig);
        if (callback != null) callback.onSuccess();
    }

    /** Logs out; the stored messages stay, as a local database would keep them. */
    public static void logout(V2TIMCallback callback) {
        loginUser = null;
        ImRelay.stop();
        if (callback != null) callback.onSuccess();
    }

    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
