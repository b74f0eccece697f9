package com.tormeria;

import android.view.MotionEvent;

/**
 * Pointer helpers for multi-touch events.
 */
public final class PointerCompat {

    private PointerCompat() {
    }

    /**
     * The index of the pointer an ACTION_POINTER_DOWN / ACTION_POINTER_UP action refers to.
     */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
