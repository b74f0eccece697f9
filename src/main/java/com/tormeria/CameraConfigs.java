/*
 * Offers a camera configuration lookup that yields no configuration: each call returns null
 * whatever camera info and context are passed.
 */
package com.tormeria;

import android.content.Context;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;
import androidx.camera.core.impl.CameraConfigProvider;

public final class CameraConfigs {

    static {
        CameraConfigProvider provider = CameraConfigProvider.EMPTY;
    }

    // No camera specific configuration is provided.
    public static CameraConfig createCameraConfig(CameraInfo info, Context context) {

        return null;
    }
}
