package com.tormeria;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Life-cycle and touch callbacks of a {@link FloatWindow}; override the ones needed.
 */
public abstract class FloatCallbacks {

    /** The window was created: show is false (with view null) when it could not be. */
    public void onCreated(boolean show, @Nullable String tag, @Nullable View view) {
    }

    public void show(@NonNull View view) {
    }

    public void onHide(@NonNull View view) {
    }

    public void dismiss() {
    }

    /** Every touch event on the window. */
    public void onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
    }

    public void onDrag(@NonNull View view, @NonNull MotionEvent motionEvent) {
    }

    public void onDragEnd(@NonNull View view) {
    }
}
