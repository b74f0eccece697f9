package com.tormeria;

/**
 * The throttled click listener under the name some screens implement; it is ThrottleClickListener4.
 */
public interface OnThrottleClickListener extends ThrottleClickListener4 {
}
