package com.tormeria;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions of picking or shooting media (storage, plus the camera and the
 * microphone when wanted) and runs the action once all are granted. A refusal goes to the
 * ErrorHandler; the action is dropped when the owner is destroyed first.
 */
public final class PermissionHelper {

    public static final String TAG = "PermissionHelper";

    private PermissionHelper() {
    }

    public static void requestPermission(LifecycleOwner owner, boolean needMicrophone, boolean needCamera, Runnable onGranted) {
        List<PermissionRequest> requests = new ArrayList<>(3);
        requests.add(new PermissionRequest("STORAGE", true));
        if (needCamera) {
            requests.add(new PermissionRequest("CAMERA", true));
        }
        if (needMicrophone) {
            requests.add(new PermissionRequest("MICROPHONE", true));
        }
        ServiceLocator.getInstance(PermissionRequester.class)
                .request(requests.toArray(new PermissionRequest[0]))
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(granted -> {
                    if (Boolean.TRUE.equals(granted)) {
                        onGranted.run();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * The user refused the permission settings dialog: nothing is asked again, the refusal is
     * logged.
     */
    public static void onSettingsDenied() {
        ServiceLocator.getInstance(AppLogger.class).info(TAG, "Permission settings refused");
    }
}
