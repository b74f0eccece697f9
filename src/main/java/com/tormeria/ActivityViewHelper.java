package com.tormeria;

import android.app.Activity;
import android.view.View;

/**
 * Called by an {@link ActivityViewListener} when its activity attaches and when the activity's view
 * is created. Nothing in the app reads what is passed, so both calls leave everything as it is.
 */
public class ActivityViewHelper {

    public static void attach(ActivityViewListener listener, Activity activity) {
    }

    public static void attachView(ActivityViewListener listener, Activity activity, View view) {
    }
}
