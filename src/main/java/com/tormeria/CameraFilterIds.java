/*
 * Returns CameraFilter.DEFAULT_ID whatever filter is passed, so every filter gets the same
 * identifier; use is restricted to the library group.
 */
package com.tormeria;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.Identifier;

public final class CameraFilterIds {

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static Identifier getDefaultIdentifier(CameraFilter cameraFilter) {
        return CameraFilter.DEFAULT_ID;
    }
}
