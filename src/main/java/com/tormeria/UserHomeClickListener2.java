/*
 * onClick hands each click to ClickThrottle.throttleClick, and onThrottleClick passes the stored
 * UserHomeAct and the view to UserHomeAct.L0; the click interval is also taken from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserHomeAct;

import android.view.View;

public final class UserHomeClickListener2 implements ThrottleClickListener4 {
    public final UserHomeAct activity;

    public UserHomeClickListener2(UserHomeAct userHomeAct) {
        this.activity = userHomeAct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override // com.tormeria.ThrottleClickListener4
    public final void onThrottleClick(View view) {
        UserHomeAct.L0(this.activity, view);
    }

    @Override // com.tormeria.ThrottleClickListener4
    public int getIntervalMillis() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
