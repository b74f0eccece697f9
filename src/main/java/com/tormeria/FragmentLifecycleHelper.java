/*
 * Writes one verbose line for each fragment lifecycle step it overrides: the fragment's toString,
 * then the step name. One lazily created instance serves every caller, and it holds the AppLogger
 * it fetched from the ServiceLocator when it was built.
 */
package com.tormeria;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Logs the lifecycle steps of every fragment of an activity. ActivityLifecycleTracker registers
 * the shared instance recursively on each created FragmentActivity, under the same log tag.
 */
public class FragmentLifecycleHelper extends FragmentManager.FragmentLifecycleCallbacks {

    public static FragmentLifecycleHelper sInstance;

    public final AppLogger logger;

    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static FragmentLifecycleHelper getInstance() {
        if (sInstance == null) {
            sInstance = new FragmentLifecycleHelper();
        }
        return sInstance;
    }

    public FragmentLifecycleHelper() {
        // The logger is looked up once here, so the ServiceLocator must already provide an
        // AppLogger when the helper is first created.
        logger = ServiceLocator.getInstance(AppLogger.class);
    }

    /**
     * Seven steps are overridden; started, stopped, state-saved and detached keep the base class's
     * empty callbacks and log nothing.
     */
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        // The fragment's toString comes first, then " attached", so one fragment's steps can be
        // matched up by that prefix.
        logger.v(ActivityLifecycleTracker.TAG, f + " attached");
    }

    @Override
    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        logger.v(ActivityLifecycleTracker.TAG, f + " created");
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        logger.v(ActivityLifecycleTracker.TAG, f + " view created");
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logger.v(ActivityLifecycleTracker.TAG, f + " resumed");
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logger.v(ActivityLifecycleTracker.TAG, f + " paused");
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logger.v(ActivityLifecycleTracker.TAG, f + " view destroyed");
    }

    @Override
    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        logger.v(ActivityLifecycleTracker.TAG, f + " destroyed");
    }
}
