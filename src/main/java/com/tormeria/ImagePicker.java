/*
 * Declares a lookup of one HostRequestManager per activity or per fragment, and the removal of
 * that manager. Every default method routes to one of the two lookups under another name.
 */
package com.tormeria;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

/**
 * Image and video picking for activities and fragments, looked up through ServiceLocator. A host
 * registers (register or attach) while it is being created, then picks through with/from.
 */
public interface ImagePicker {

    HostRequestManager fragmentRequestManager(Fragment fragment);

    HostRequestManager activityRequestManager(ComponentActivity activity);

    void removeForActivity(ComponentActivity activity);

    void removeForFragment(Fragment fragment);

    /**
     * The returned manager is dropped; the call exists only to trigger the lookup early, while the
     * host is being created.
     */
    default void register(ComponentActivity activity) {
        activityRequestManager(activity);
    }

    default void register(Fragment fragment) {
        fragmentRequestManager(fragment);
    }

    default void attach(ComponentActivity activity) {
        activityRequestManager(activity);
    }

    default HostRequestManager with(ComponentActivity activity) {
        return activityRequestManager(activity);
    }

    default HostRequestManager with(Fragment fragment) {
        return fragmentRequestManager(fragment);
    }

    default HostRequestManager from(ComponentActivity activity) {
        return activityRequestManager(activity);
    }

    default HostRequestManager from(Fragment fragment) {
        return fragmentRequestManager(fragment);
    }

    /**
     * Returns a pending video pick; no pick starts until maxSeconds gives it the length limit.
     */
    default HostRequestManager.VideoRequest selectVideo(ComponentActivity activity) {
        return activityRequestManager(activity).selectVideo();
    }

    default HostRequestManager.VideoRequest selectVideo(Fragment fragment) {
        return fragmentRequestManager(fragment).selectVideo();
    }
}
