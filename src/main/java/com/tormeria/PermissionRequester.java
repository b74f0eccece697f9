package com.tormeria;

import android.app.Activity;

/**
 * Asks the user for runtime permissions, looked up through ServiceLocator.
 */
public interface PermissionRequester {

    /** The answer of the permission settings dialog. */
    interface Callback {
        void onGranted();

        void onDenied();
    }

    /** Shows the permission settings dialog with the message. */
    void request(Activity activity, String message, Callback callback);

    /** Succeeds with true when every permission is granted, else fails. */
    Single2<Boolean> checkPermissions(PermissionRequest... permissions);

    /** As checkPermissions, for permission names with the defaults. */
    Single2<Boolean> checkPermissionNames(String... permissions);

    default Single2<Boolean> request(PermissionRequest... permissions) {
        return checkPermissions(permissions);
    }
}
