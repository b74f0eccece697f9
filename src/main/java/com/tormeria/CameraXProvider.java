/*
 * Declares one callback that builds a CameraX configuration from a non-null context and a non-null
 * refresh layout.
 */
package com.tormeria;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraXConfig;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface CameraXProvider {
    @NonNull CameraXConfig getCameraXConfig(@NonNull Context context, @NonNull RefreshLayout parent);
}
