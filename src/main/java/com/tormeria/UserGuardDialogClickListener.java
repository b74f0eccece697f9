/*
 * Taps pass through ClickThrottle.throttleClick, and onThrottleClick then closes the owning
 * UserGuardDialog.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.UserGuardDialog;

import android.view.View;

public final class UserGuardDialogClickListener implements com.tormeria.ThrottleClickListener4 {
    public final ai.whisper.love.ui.user.widget.UserGuardDialog owner;

    public UserGuardDialogClickListener(ai.whisper.love.ui.user.widget.UserGuardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(final View view) {
        // The tap only dismisses the owner; nothing else runs.
        owner.dismiss();
    }

    @Override
    public int getThrottleType() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
