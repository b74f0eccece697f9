package com.tormeria;

/**
 * Where a float window settles after a drag.
 */
public enum FloatLayoutGravity {
    /** Snaps to the nearer left or right edge of its parent. */
    RESULT_HORIZONTAL
}
