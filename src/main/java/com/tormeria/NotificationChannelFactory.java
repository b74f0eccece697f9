/*
 * Builds a NotificationChannel from an id, a display name and an importance level; @RequiresApi
 * tells callers they must be on API 26 or later, where that class exists.
 */
package com.tormeria;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Creates the app's notification channels (Android 8.0 and later).
 */
@RequiresApi(Build.VERSION_CODES.O)
public final class NotificationChannelFactory {
    private NotificationChannelFactory() {
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
