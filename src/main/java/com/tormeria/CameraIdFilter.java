package com.tormeria;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraInfoInternal;

import java.util.List;

/**
 * Keeps the one camera whose id is that of the given camera info (the filter of
 * {@link CameraSelectorHelper#selectorForCamera}).
 */
public final class CameraIdFilter implements CameraFilter {
    private final CameraInfoInternal cameraInfo;

    public CameraIdFilter(CameraInfoInternal cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public List filter(List cameraInfos) {
        return CameraSelectorHelper.findMatchingCamera(cameraInfo, cameraInfos);
    }
}
