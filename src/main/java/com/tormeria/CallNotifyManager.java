package com.tormeria;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

/**
 * Whether the app may notify incoming calls, i.e. whether its notifications are enabled. Each
 * check that finds the value changed posts a CallNotifyOpenChangedEvent on this manager's bus.
 */
public class CallNotifyManager extends BaseManager {
    public static volatile CallNotifyManager instance;

    public static CallNotifyManager getInstance() {
        if (instance == null) {
            synchronized (CallNotifyManager.class) {
                if (instance == null) {
                    instance = new CallNotifyManager();
                }
            }
        }
        return instance;
    }

    public Boolean lastOpen;

    public boolean isCallNotifyOpen() {
        boolean open = NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled();
        if (lastOpen != null && lastOpen != open) {
            getEventBus().post(new CallNotifyOpenChangedEvent(open));
        }
        lastOpen = open;
        return open;
    }
}
