package com.tormeria;

import ai.whisper.love.ui.widget.UserSignSuccessDialog;

import android.view.View;

/**
 * Throttled click handler that routes to UserSignSuccessDialog.handleClose for the given dialog.
 */
public final class UserSignClickListener implements ThrottleClickListener4 {

    public final UserSignSuccessDialog dialog;

    public UserSignClickListener(UserSignSuccessDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View p0) {
        // Raw clicks go through ClickThrottle instead of straight to onThrottleClick.
        ClickThrottle.throttleClick( this, p0);
    }

    @Override
    public final void onThrottleClick(View p0) {
        UserSignSuccessDialog.handleClose( dialog, p0);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
