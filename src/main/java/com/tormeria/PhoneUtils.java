package com.tormeria;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.RequiresPermission;

/**
 * The SIM's own phone number, as the telephony service reports it.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Null when the device has no telephony service or the SIM does not carry its number.
     */
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getLine1Number() {
        TelephonyManager tm = (TelephonyManager) com.blankj.utilcode.util.Utils.getApp()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getLine1Number();
    }
}
