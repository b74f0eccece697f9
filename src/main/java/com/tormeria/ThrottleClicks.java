/*
 * Static forwarders to ClickThrottle for a ThrottleClickListener4. dispatch and handleClick both
 * send the click through ClickThrottle.throttleClick. defaultInterval and getInterval both return
 * ClickThrottle.getIntervalMillis for the same listener, so each pair differs only by name.
 */
package com.tormeria;

import android.view.View;

/**
 * Static entry points of ThrottleClickListener4 implementations; the throttling itself is ClickThrottle's.
 */
public final class ThrottleClicks {

    public static void dispatch(final ThrottleClickListener4 listener, View v) {
        ClickThrottle.throttleClick(listener, v);
    }

    public static void handleClick(final ThrottleClickListener4 listener, View v) {
        ClickThrottle.throttleClick(listener, v);
    }

    public static int defaultInterval(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }

    public static int getInterval(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }
}
