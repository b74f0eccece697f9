/*
 * Raw clicks are routed to ClickThrottle together with this listener, and the throttle interval is
 * read back from ClickThrottle, so no delay is set in this class.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.MainInvitationFriendDialog;

import android.view.View;

/**
 * Throttled click handler that reports a confirm to the listener of the given
 * MainInvitationFriendDialog.
 */
public final class InvitationFriendClickListener implements ThrottleClickListener4 {

    public final MainInvitationFriendDialog dialog;

    public InvitationFriendClickListener(MainInvitationFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View p0) {
        // The dialog's listener is optional; with none set, a throttled click does nothing.
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public void onClick(View p0) {
        ClickThrottle.throttleClick( this, p0);
    }
}
