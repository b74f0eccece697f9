package com.tormeria;

import android.view.View;

/**
 * Reports a view a screen shows (HomeTabListener.trackExposure) to the app's log once it is
 * visible on screen.
 */
public final class ExposureHelper {

    private static final String TAG = "Exposure";

    private ExposureHelper() {
    }

    public static void track(HomeTabListener screen, View view) {
        if (view == null) {
            return;
        }
        view.post(() -> {
            if (view.isShown()) {
                String name = view.getId() == View.NO_ID ? "no-id" : view.getResources().getResourceEntryName(view.getId());
                ServiceLocator.getInstance(AppLogger.class).i(TAG, screen.getClass().getSimpleName() + "/" + name);
            }
        });
    }
}
