/*
 * Supplies the device OAID through an OaidHelper created lazily on the first call with a non-null
 * context. The result of init, compared with SUPPORTED_FLAG, is cached with the helper, so later
 * calls skip init and only check isAvailable before reading.
 */
package com.tormeria;

import android.content.Context;

public class OaidSupplier implements OaidProvider {

    public boolean initialized = false;

    public boolean supported = false;

    public static final int SUPPORTED_FLAG = 1;

    public OaidHelper oaidSdk;

    @Override
    public String getOaid(Context context) {
        // A null context returns null before any initialization, so a later call can still
        // initialize.
        if (context == null) {
            return null;
        }
        if (!initialized) {
            oaidSdk = new OaidHelper();
            supported = (oaidSdk.init(context, null) == SUPPORTED_FLAG);
            initialized = true;
        }

        DebugLog.debug("getOAID", "isSupported", supported);

        if (supported && oaidSdk.isAvailable()) {
            return oaidSdk.getOaid();
        }

        return null;
    }
}
