package com.tormeria;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Hands in-app message notices (such as "a user is online") to the screen that shows them, the
 * main screen's message float. Nothing is shown while no screen listens or after logout.
 */
public class NewMessageNotifier {
    public static NewMessageNotifier instance;

    @Nullable
    public Consumer<ChatMessage> listener;

    public static NewMessageNotifier getInstance() {
        if (instance == null) {
            instance = new NewMessageNotifier();
        }
        return instance;
    }

    /**
     * Creates the notifier at start and registers it for StatusResult (the logout post).
     */
    public static void init() {
        UserSessionManager2.getInstance().getEventBus().register(getInstance());
    }

    public void setListener(@Nullable Consumer<ChatMessage> listener) {
        this.listener = listener;
    }

    public void notifyListener(ChatMessage message) {
        if (listener != null) {
            listener.accept(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        listener = null;
    }
}
