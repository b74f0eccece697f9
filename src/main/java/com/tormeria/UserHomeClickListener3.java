/*
 * Sends each click to ClickThrottle.throttleClick along with this listener. onThrottleClick
 * forwards the held activity and the view to UserHomeAct.handleThrottleClick, and ClickThrottle
 * provides the interval.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserHomeAct;

import android.view.View;

public final class UserHomeClickListener3 implements ThrottleClickListener4 {

    public final UserHomeAct activity;

    public UserHomeClickListener3(final UserHomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserHomeAct.handleThrottleClick(activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
