/*
 * Raw clicks are routed to ClickThrottle together with this listener. The cancel happens only in
 * onThrottleClick, and the throttle interval is looked up from ClickThrottle rather than fixed
 * here.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.UserSignSuccessDialog;

import android.view.View;

/**
 * Throttled click handler that cancels the given UserSignSuccessDialog.
 */
public final class UserSignClickListener implements ThrottleClickListener4 {

    public final UserSignSuccessDialog dialog;

    public UserSignClickListener(UserSignSuccessDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View p0) {
        ClickThrottle.throttleClick( this, p0);
    }

    @Override
    public final void onThrottleClick(View p0) {
        dialog.cancel();
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
