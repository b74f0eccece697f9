package com.tormeria;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Reads the device's identifiers, recorded in ModuleRegistry once privacy is agreed. An id the
 * device does not give out ends the Single with an error.
 */
public interface DeviceIdProvider {

    Single<String> getOAID();

    Single<String> getImei();

    Single<String> getAndroidId();

    Single<String> getMac();

    @SuppressLint("HardwareIds")
    static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
