/*
 * Click listener whose onClick hands the tap to ClickThrottle; the OK action itself lives in
 * onThrottleClick, which passes the stored dialog and the tapped view to the dialog's static
 * onOkClick handler.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

public final class AutoGreetRestrictOkClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog dialog;

    public AutoGreetRestrictOkClickListener(AutoGreetRestrictDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Does not act on the click directly; the throttle helper receives this listener and the
        // view.
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onOkClick(this.dialog, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
