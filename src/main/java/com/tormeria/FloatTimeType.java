package com.tormeria;

/**
 * When a float window is shown.
 */
public enum FloatTimeType {
    /** For as long as the window exists, wherever the user is. */
    ALL_TIME
}
