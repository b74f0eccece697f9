package com.tormeria;

/**
 * Taps a page reports to its host.
 */
public interface GestureCallback {
    void onSingleTap();

    void onDoubleTap();
}
