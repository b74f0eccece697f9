package com.tormeria;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the gestures of a GestureDetector into page callbacks: confirmed single and double taps
 * to a GestureCallback, flings to a PageListener as swipes in their main direction.
 */
public class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
    public final GestureCallback callback;
    public final PageListener pageListener;

    public GestureForwarder(GestureCallback callback) {
        this.callback = callback;
        this.pageListener = null;
    }

    public GestureForwarder(PageListener pageListener) {
        this.callback = null;
        this.pageListener = pageListener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (callback != null) {
            callback.onSingleTap();
            return true;
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (callback != null) {
            callback.onDoubleTap();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (pageListener == null || e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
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
