package com.tormeria;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.core.util.Preconditions;

import java.util.Collections;
import java.util.List;

public final class CameraSelectorHelper {

    /**
     * Returns a camera selector that is linked the {@link CameraInfo} passed in.
     *
     * @param cameraInfo the metadata to find the selector for
     */
    @NonNull
    public static CameraSelector selectorForCamera(CameraInfoInternal cameraInfo) {
        return new CameraSelector.Builder()
                .addCameraFilter(new CameraIdFilter(cameraInfo))
                .build();
    }

    /**
     * Returns a list holding only the camera from the given list whose id matches the given camera info.
     *
     * @param cameraInfo  the camera to look for
     * @param cameraInfos the available cameras
     */
    public static List findMatchingCamera(CameraInfoInternal cameraInfo, List cameraInfos) {
        String cameraId = cameraInfo.getCameraId();

        // The raw list is cast unchecked. checkArgument throws IllegalArgumentException on the
        // first element that is not a CameraInfoInternal, but only elements examined before a
        // match are checked.
        for (CameraInfo info : (List<CameraInfo>) cameraInfos) {
            Preconditions.checkArgument(info instanceof CameraInfoInternal);
            if (((CameraInfoInternal) info).getCameraId().equals(cameraId)) {
                // The first id match wins, and the returned list holds exactly one element.
                return Collections.singletonList(info);
            }
        }

        // An empty list, or one without the id, ends here rather than returning an empty list.
        throw new IllegalStateException(
                "Unable to find camera with id " + cameraId + " from list of available cameras.");
    }
}
