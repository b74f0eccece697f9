/*
 * Forwards each click that passes the interface's throttle to the dialog's static confirm handler,
 * together with the stored dialog and the clicked view; onClick and the throttle time use the
 * interface defaults.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.WechatInvitedDialog;

import android.view.View;

/**
 * Throttled click handed to WechatInvitedDialog.onConfirmClick.
 */
public final class WechatInvitedConfirmListener implements ThrottleClickListener4 {
    public final WechatInvitedDialog owner;

    public WechatInvitedConfirmListener(WechatInvitedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        WechatInvitedDialog.onConfirmClick(owner, view);
    }
}
