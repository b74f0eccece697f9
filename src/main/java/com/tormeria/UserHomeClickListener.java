/*
 * Routes view clicks through ClickThrottle: onClick passes every click to
 * ClickThrottle.throttleClick, and onThrottleClick hands the view to
 * UserHomeAct.handleThrottleClick along with the held UserHomeAct.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserHomeAct;

import android.view.View;

public final class UserHomeClickListener implements ThrottleClickListener4 {
    public final UserHomeAct host;

    public UserHomeClickListener(UserHomeAct userHomeAct) {
        this.host = userHomeAct;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserHomeAct.handleThrottleClick(this.host, view);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
}
