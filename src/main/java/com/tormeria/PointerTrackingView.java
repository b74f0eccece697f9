/*
 * Tracks which touch pointer drives a gesture before it passes each event to BaseGestureDetector.
 * onTouchEvent updates activePointerId on down, up, cancel and pointer-up actions, then recomputes
 * activePointerIndex. getActiveX and getActiveY read coordinates with that index. When the active
 * pointer lifts while others stay down, another pointer takes over, and lastTouchX and lastTouchY
 * move to its position.
 */
package com.tormeria;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * 多点触控
 */
@TargetApi(5)
public class PointerTrackingView extends BaseGestureDetector {

    public int activePointerIndex = 0;
    public int activePointerId = INVALID_POINTER_ID;
    public static final int INVALID_POINTER_ID = -1;

    public PointerTrackingView(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        try {
            // A stale or -1 index makes the indexed read throw, and the catch then falls back to
            // the event's first pointer.
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = PointerCompat.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // The active pointer went up: hand over to the remaining pointer
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Lifting index 0 hands over to index 1, and lifting any other index hands
                    // over to index 0.
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                }
                break;
        }
        // Falls back to pointer id 0 when no pointer is active. findPointerIndex returns -1 for an
        // id that is absent from this event, which the getters above then handle.
        activePointerIndex = event.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        try {
            // An IllegalArgumentException from the base detector is swallowed, and the event is
            // reported as handled.
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
