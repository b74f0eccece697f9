/*
 * Drops repeated clicks on each view. throttleClick runs the listener only when more than its
 * throttle interval has passed since the last accepted click on that view, kept in the static map
 * ThrottleClickListener4.lastClickTimes. The other methods forward to throttleClick or return a
 * fixed 1000 ms.
 */
package com.tormeria;

import android.view.View;

public final class ClickThrottle {

    public static void throttleClick(final ThrottleClickListener4 listener, View v) {
        // A view with no recorded click reads as time 0, so its first click passes.
        Long lastClickTime = ThrottleClickListener4.lastClickTimes.get(v);
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        long now = System.currentTimeMillis();
        // The gap must strictly exceed the interval. With 1000, a click 1000 ms after the last
        // accepted one is dropped and one 1001 ms after runs. Dropped clicks don't move the stored
        // time.
        if (!(now - lastClickTime > listener.getThrottleInterval())) {
            return;
        }
        ThrottleClickListener4.lastClickTimes.put(v, now);
        listener.onThrottleClick(v);
    }

    public static int getIntervalMillis(final ThrottleClickListener4 listener) {
        return 1000;
    }
    public static void handleClick(final ThrottleClickListener4 listener, View v) {
        throttleClick(listener, v);
    }

    public static void dispatchClick(final ThrottleClickListener4 listener, View v) {
        throttleClick(listener, v);
    }

    public static int throttleInterval(final ThrottleClickListener4 listener) {
        return getIntervalMillis(listener);
    }

    public static int getInterval(final ThrottleClickListener4 listener) {
        return getIntervalMillis(listener);
    }

    public static int getThrottleInterval(final ThrottleClickListener4 listener) {
        return getIntervalMillis(listener);
    }

    public static int defaultThrottleInterval(final ThrottleClickListener4 listener) {
        return getIntervalMillis(listener);
    }

    public static int defaultThrottleTime(final ThrottleClickListener4 listener) {
        return getIntervalMillis(listener);
    }
}
