/*
 * Implements CameraFilter by handing the camera list to CameraFilters.NONE, and takes its
 * identifier from CameraFilterIds.getDefaultIdentifier for this instance.
 */
package com.tormeria;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class PassThroughCameraFilter implements CameraFilter {

    @Override // androidx.camera.core.CameraFilter
    public final List filter(List list) {
        return CameraFilters.NONE.filter(list);
    }

    @Override // androidx.camera.core.impl.Identifiable
    public Identifier getIdentifier() {
        return CameraFilterIds.getDefaultIdentifier(this);
    }
}
