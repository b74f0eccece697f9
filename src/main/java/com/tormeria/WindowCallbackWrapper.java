package com.tormeria;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

/**
 * Wraps a dialog window's callback so that touches and keys in the dialog count as user
 * interaction of the activity beneath (Activity.onUserInteraction).
 */
public class WindowCallbackWrapper extends androidx.appcompat.view.WindowCallbackWrapper {
    private final Activity activity;

    public WindowCallbackWrapper(Activity activity, Window.Callback wrapped) {
        super(wrapped);
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onUserInteraction();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.onUserInteraction();
        }
        return super.dispatchKeyEvent(event);
    }
}
