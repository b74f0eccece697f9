package com.tormeria;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts a private chat with a user from a profile screen. The chat screen loads the intimacy and
 * the user itself, so the intimacy the caller knows and the source are not needed to open it.
 */
public class ChatLauncher {

    public static volatile ChatLauncher instance;

    public static ChatLauncher getInstance() {
        if (instance == null) {
            synchronized (ChatLauncher.class) {
                if (instance == null) {
                    instance = new ChatLauncher();
                }
            }
        }
        return instance;
    }

    public void startChat(Activity activity, LifecycleOwner owner, long userId, boolean notifyServer,
                          Supplier<Double> intimacy, @Nullable Integer source) {
        Navigator.getInstance().openSiLiao(activity, userId, notifyServer);
    }
}
