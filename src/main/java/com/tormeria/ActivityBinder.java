package com.tormeria;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that {@link SelfUserManager} was bound to, weakly, until it is unbound (at
 * logout).
 */
public class ActivityBinder {

    public static ActivityBinder instance;

    public static ActivityBinder getInstance() {
        if (instance == null) {
            instance = new ActivityBinder();
        }
        return instance;
    }

    @Nullable
    public WeakReference<Activity> activityRef;

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void unbindActivity() {
        activityRef = null;
    }
}
