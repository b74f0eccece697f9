/*
 * Tracks one pointer through a touch stream. DOWN records the start point and clears dragging.
 * MOVE measures the distance from the last recorded point. UP or CANCEL ends the drag. getActiveX
 * and getActiveY are the hooks a subclass overrides to read a different pointer.
 */
package com.tormeria;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Single-pointer drag tracking: remembers the last touch point and whether the finger has moved
 * past the touch slop. PointerTrackingView adds multi-touch by choosing the active pointer.
 */
public class BaseGestureDetector {

    public float lastTouchX;
    public float lastTouchY;
    public final float touchSlop;
    public boolean dragging;

    public BaseGestureDetector(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    public float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = getActiveX(ev);
                lastTouchY = getActiveY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;
                // Until dragging starts, the last point stays at the DOWN position, so the slop is
                // measured from where the finger went down. Example: with a slop of 8 px, a move
                // of dx 6 and dy 6 is about 8.49, which starts the drag.
                if (!dragging) {
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // Once dragging, the last point follows every MOVE, so each later step is measured
                // from the previous event.
                if (dragging) {
                    lastTouchX = x;
                    lastTouchY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Every event is reported as consumed, including actions the switch does not handle.
        return true;
    }
}
