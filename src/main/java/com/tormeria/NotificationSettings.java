/*
 * Opens the system screen for this app's notifications. On Android 8.0 and later it targets the
 * per-app notification settings, with the package name passed as an extra. On older versions it
 * falls back to the app details screen, addressed by a package: URI. The intent is started from
 * the application context.
 */
package com.tormeria;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Opens the system settings page where the user turns this app's notifications on.
 */
public final class NotificationSettings {
    private NotificationSettings() {
    }

    public static void open() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, Utils.getApp().getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", Utils.getApp().getPackageName(), null));
        }
        // Needed because the application context is not an Activity; starting an activity from it
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
