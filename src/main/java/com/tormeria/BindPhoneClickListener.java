/*
 * Click listener for a bind-phone dialog: onClick hands the click and this listener to
 * ClickThrottle, and onThrottleClick forwards the view to the dialog's static send-code handler.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.BindPhoneDialog;

import android.view.View;

public final class BindPhoneClickListener implements ThrottleClickListener4 {

    public final BindPhoneDialog dialog;

    public BindPhoneClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        BindPhoneDialog.onSendCodeClick(this.dialog, v);
    }

    @Override
    public int getIntervalMillis() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
