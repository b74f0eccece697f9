package com.tormeria;

import android.view.View;

/**
 * Default onClick and interval for ThrottleClickListener4 implementations, through ClickThrottle.
 */
public class ThrottleClickListenerDefaults {

    public static void onClick(final ThrottleClickListener4 listener, View v) {
        ClickThrottle.throttleClick(listener, v);
    }

    public static int getThrottleInterval(final ThrottleClickListener4 listener) {
        return ClickThrottle.getIntervalMillis(listener);
    }
}
