/*
 * Adapts a ClickHandler to ThrottleClickListener4 by forwarding each throttled click to it.
 * onClick and the interval keep the interface defaults, so the throttling rules come from that
 * interface.
 */
package com.tormeria;

import android.view.View;

public final class ThrottleClickWrapper implements ThrottleClickListener4 {
    public final ClickHandler handler;

    public ThrottleClickWrapper(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        // Hands the accepted click to the stored handler's action.
        handler.onThrottleClick(v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickListener4.super.getThrottleInterval();
    }
}
