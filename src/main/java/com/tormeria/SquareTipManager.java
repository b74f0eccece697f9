package com.tormeria;

import androidx.annotation.Nullable;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Keeps the latest message of the square (the world chat room) as the tip the message tab shows
 * under the square entry, and tells its one listener when it changes.
 */
public final class SquareTipManager {
    private static SquareTipManager instance;

    @Nullable
    private CharSequence tip;
    @Nullable
    private TipListener listener;

    public static SquareTipManager getInstance() {
        if (instance == null) {
            instance = new SquareTipManager();
        }
        return instance;
    }

    private SquareTipManager() {
        IMManager.getInstance().addListener(new ImSdkHelper.ImEventListenerAdapter() {
            @Override
            public void onMessageReceived(V2TIMMessage msg) {
                if (msg.getGroupID() != null && IMManager.getInstance().isWorldChatRoom(msg.getGroupID())) {
                    tip = IMManager.getInstance().getMessageSummary(msg);
                    if (listener != null) {
                        listener.onTipChanged(tip);
                    }
                }
            }
        });
    }

    @Nullable
    public CharSequence getTip() {
        return tip;
    }

    /**
     * One listener at a time; null removes it.
     */
    public void setListener(@Nullable TipListener listener) {
        this.listener = listener;
    }

    public interface TipListener {
        void onTipChanged(@Nullable CharSequence tip);
    }
}
