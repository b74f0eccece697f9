package com.tormeria;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A click listener that lets a view's clicks through at most once per throttle interval. onClick
 * goes through ClickThrottle; accepted clicks reach onThrottleClick.
 */
public interface ThrottleClickListener4 extends View.OnClickListener {

    /** Time of the last accepted click per view. */
    Map<View, Long> lastClickTimes = new WeakHashMap<>();

    void onThrottleClick(View v);

    @Override
    default void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    default int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    default int getThrottleTime() {
        return getThrottleInterval();
    }

    default int getThrottleId() {
        return getThrottleInterval();
    }

    default int getThrottleType() {
        return getThrottleInterval();
    }

    default int getThrottleDelay() {
        return getThrottleInterval();
    }
    default int getIntervalMillis() {
        return getThrottleInterval();
    }

    default int throttleInterval() {
        return getThrottleInterval();
    }

    default int getClickInterval() {
        return getThrottleInterval();
    }

    default int intervalMillis() {
        return getThrottleInterval();
    }
}
