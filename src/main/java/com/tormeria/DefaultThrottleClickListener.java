package com.tormeria;

import android.view.View;

/**
 * Holds no state. Throttled clicks open the greeting settings through GreetDialog.onGreetInfoClick.
 */
public final class DefaultThrottleClickListener implements ThrottleClickListener4 {

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        GreetDialog.onGreetInfoClick(view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
