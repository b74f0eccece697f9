package com.tormeria;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraXConfig;

/**
 * Supplies the CameraXConfig for a context and parent layout; neither the arguments nor the result
 * may be null.
 */
public interface CameraXProvider {
    @NonNull CameraXConfig getCameraXConfig(@NonNull Context context, @NonNull RefreshLayout parent);
}
