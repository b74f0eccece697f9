/*
 * Contract for a touch handler that takes MotionEvents, reports scaling and dragging status, and
 * notifies a GestureCallback.
 */
package com.tormeria;

import android.view.MotionEvent;

/**
 * Gesture listener for custom view.
 *
 */
public interface TouchGestureListener {

    void setGestureListener(GestureCallback listener);

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

    boolean isDragging();
}
