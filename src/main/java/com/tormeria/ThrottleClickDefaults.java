package com.tormeria;

/**
 * Default onClick and interval for ThrottleClickListener4 implementations, through ClickThrottle: those of
 * {@link ThrottleClickListenerDefaults} under the name some listeners use.
 */
public final class ThrottleClickDefaults extends ThrottleClickListenerDefaults {
}
