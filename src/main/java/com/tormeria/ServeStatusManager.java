package com.tormeria;

import com.blankj.utilcode.util.AppUtils;

/**
 * Whether this user can take a call order now: only while the app is in the foreground, where the
 * apply dialog can be shown; otherwise CallOrderManager refuses the order at once.
 */
public class ServeStatusManager {

    public static volatile ServeStatusManager instance;

    public static ServeStatusManager getInstance() {
        if (instance == null) {
            synchronized (ServeStatusManager.class) {
                if (instance == null) {
                    instance = new ServeStatusManager();
                }
            }
        }
        return instance;
    }

    public boolean isServing() {
        return AppUtils.isAppForeground();
    }
}
