package com.tormeria;

/**
 * One touch sample handed to TouchGestureFilter.isTouchValid for filtering.
 */
public interface MotionSample {
}
