/*
 * Sends clicks through ClickThrottle. Each click it lets through calls MineFragment.onViewClicked
 * with the held fragment, and the interval comes from ClickThrottle for this listener.
 */
package com.tormeria;

import android.view.View;

public final class ThrottleClickForwarder implements ThrottleClickListener4 {

    public final MineFragment fragment;

    public ThrottleClickForwarder(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        MineFragment.onViewClicked(this.fragment, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
