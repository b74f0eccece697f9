/*
 * Click listener bound to one AutoGreetRestrictDialog. onClick does not act on its own; it hands
 * every tap to ClickThrottle.throttleClick. onThrottleClick then forwards the view to the dialog's
 * static onWithdrawClick.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

public final class AutoGreetRestrictClickListener implements com.tormeria.ThrottleClickListener4 {
    public final ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog owner;

    public AutoGreetRestrictClickListener(ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(final View view) {
        // The owner is passed in explicitly because onWithdrawClick is a static method on the
        // dialog.
        AutoGreetRestrictDialog.onWithdrawClick(owner, view);
    }

    @Override
    public int getThrottleType() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
