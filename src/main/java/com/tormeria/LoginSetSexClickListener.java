/*
 * Click listener for the set-sex login screen: onClick hands the click and this listener to
 * ClickThrottle, and onThrottleClick passes the view to the activity's static submit method.
 */
package com.tormeria;

import ai.whisper.love.ui.auth.LoginSetSexActivity;

import android.view.View;

public final class LoginSetSexClickListener implements ThrottleClickListener4 {

    public final LoginSetSexActivity activity;

    public LoginSetSexClickListener(LoginSetSexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        LoginSetSexActivity.submit(this.activity, v);
    }

    @Override
    public int getIntervalMillis() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
