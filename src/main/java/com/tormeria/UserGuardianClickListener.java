/*
 * Sends each click to ClickThrottle.throttleClick along with this listener. onThrottleClick passes
 * the held activity and the view to UserGuardianActivity.showExplainPopup, and ClickThrottle also
 * supplies the interval.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserGuardianActivity;

import android.view.View;

public final class UserGuardianClickListener implements ThrottleClickListener4 {

    public final UserGuardianActivity activity;

    public UserGuardianClickListener(final UserGuardianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserGuardianActivity.showExplainPopup(activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
