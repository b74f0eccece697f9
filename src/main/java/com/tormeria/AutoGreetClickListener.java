/*
 * Click listener for an AutoGreetRestrictDialog. onClick passes the click and this listener to
 * ClickThrottle.throttleClick. The work is done in onThrottleClick, which forwards the view and
 * the held dialog to the static AutoGreetRestrictDialog.onUnreadClick.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

public final class AutoGreetClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog dialog;

    public AutoGreetClickListener(AutoGreetRestrictDialog autoGreetRestrictDialog) {
        this.dialog = autoGreetRestrictDialog;
    }

    @Override
    public int getThrottleId() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onUnreadClick(this.dialog, view);
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }
}
