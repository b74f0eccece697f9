package com.tormeria;

/**
 * Swipe gestures a page reports to its host; implementations take the directions they need.
 */
public interface PageListener {
    default void onSwipeLeft() {
    }

    default void onSwipeRight() {
    }

    default void onSwipeUp() {
    }

    default void onSwipeDown() {
    }
}
