package com.tormeria;

import ai.whisper.love.ui.widget.MainInvitationFriendDialog;

import android.view.View;

/**
 * Throttled click handler that routes to MainInvitationFriendDialog.onConfirmClicked for the given
 * dialog.
 */
public final class InvitationFriendClickListener implements ThrottleClickListener4 {

    public final MainInvitationFriendDialog dialog;

    public InvitationFriendClickListener(MainInvitationFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View p0) {
        MainInvitationFriendDialog.onConfirmClicked( dialog, p0);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public void onClick(View p0) {
        // Raw clicks go through ClickThrottle instead of straight to onThrottleClick.
        ClickThrottle.throttleClick( this, p0);
    }
}
