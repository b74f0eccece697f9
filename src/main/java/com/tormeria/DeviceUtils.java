/*
 * Static helpers that pass device id and device info lookups to DeviceIdProvider. The two legacy
 * methods keep their signatures but do nothing or return an empty string.
 */
package com.tormeria;

import android.content.Context;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }

    @Deprecated
    public static String getDeviceInfo(Context context) {
        return DeviceIdProvider.getDeviceInfo(context);
    }

    /**
     * No longer does anything.
     */
    @Deprecated
    public static void reportLegacy(String key, String prefix, Context context, LegacyReporter reporter) {
    }

    /**
     * Always returns an empty string.
     */
    @Deprecated
    public static String getLegacyValue(String key, String prefix, Context context) {
        return "";
    }

}
