package com.tormeria;

import android.os.Build;

/**
 * Guards the channel setup: notification channels exist only from Android 8.0.
 */
public final class NotificationChannelSupport {
    private NotificationChannelSupport() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("notification channels need Android 8.0");
        }
    }
}
