package com.tormeria;

import android.content.Context;

/**
 * Front of the vendor OAID SDK. This build ships no vendor SDK (see DeviceIdProviderFactory), so
 * init reports the device as not supported and no id is available.
 */
public class OaidHelper {

    /** init's answer when the device is supported. */
    public static final int RESULT_SUPPORTED = 1;

    /** init's answer when the device gives no OAID to this build. */
    public static final int RESULT_NOT_SUPPORTED = 0;

    public String oaid;

    /**
     * Starts the SDK for this context; listener, when given, is told about the id once known.
     */
    public int init(Context context, Object listener) {
        oaid = null;
        return RESULT_NOT_SUPPORTED;
    }

    public boolean isAvailable() {
        return oaid != null;
    }

    public String getOaid() {
        return oaid;
    }
}
