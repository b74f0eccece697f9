package com.tormeria;

import android.util.Log;

/**
 * Records app actions by code, with the value they concern.
 */
public final class ActionDispatcher {

    public static final String TAG = "ActionDispatcher";

    public static void dispatch(int action, Object value) {
        Log.i(TAG, "action " + action + ": " + value);
    }
}
