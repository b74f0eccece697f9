package com.tormeria;

import android.content.Context;

/**
 * Gives the device's advertising id (OAID), or null when the device cannot give one.
 */
public interface OaidProvider {

    String getOaid(Context context);
}
