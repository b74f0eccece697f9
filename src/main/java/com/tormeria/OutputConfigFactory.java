/*
 * Creates a new camera2 OutputConfiguration from a surface size and a consumer class on each call.
 */
package com.tormeria;

import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;

public final class OutputConfigFactory {
    public static OutputConfiguration create(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }
}
