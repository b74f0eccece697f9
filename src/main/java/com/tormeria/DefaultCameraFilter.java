package com.tormeria;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;
import androidx.camera.core.impl.Identifier;

import java.util.List;

/**
 * Filter for selecting a camera based on its characteristics.
 */
public final class DefaultCameraFilter implements CameraFilter {

    /**
     * Selection is left entirely to CameraFilters.ANY; this class adds no criteria of its own.
     */
    @Override
    public List filter(List cameraInfos) {
        return CameraFilters.ANY.filter(cameraInfos);
    }

    @Override
    public Identifier getIdentifier() {
        return CameraFilterIds.getDefaultIdentifier(this);
    }
}
