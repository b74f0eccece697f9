/*
 * Classifies each fling by comparing horizontal and vertical travel between its start and end
 * events, then calls exactly one of four swipe callbacks.
 */
package com.tormeria;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the flings a GestureDetector sees into swipes in their main direction for a PageListener.
 */
public class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    public final PageListener pageListener;

    public GestureForwarder(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on down lets the detector keep tracking the gesture, so the later fling
        // is delivered.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Either event can be null, and then the fling is reported as not handled.
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // Ties go vertical: dx 30 and dy -30 fail the strict test and call onSwipeUp.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                pageListener.onSwipeRight();
            } else {
                pageListener.onSwipeLeft();
            }
        } else if (dy > 0) {
            pageListener.onSwipeDown();
        } else {
            pageListener.onSwipeUp();
        }
        return true;
    }
}
