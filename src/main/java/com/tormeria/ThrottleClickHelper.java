/*
 * Static forwarders that hand a ThrottleClickListener4 and its clicked view to ClickThrottle. The
 * three interval getters all return the same ClickThrottle.getIntervalMillis value for the
 * listener, so they differ only by name.
 */
package com.tormeria;

import android.view.View;

/**
 * Static entry points of ThrottleClickListener4 implementations; the throttling itself is ClickThrottle's.
 */
public final class ThrottleClickHelper {

    /**
     * ClickThrottle decides whether this click is let through to the listener.
     */
    public static void throttleClick(final ThrottleClickListener4 listener, View v) {
        ClickThrottle.throttleClick(listener, v);
    }

    public static int getIntervalMillis(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }

    public static int getThrottleInterval(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }

    public static int interval(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }
}
