/*
 * Forwards each click that passes the interface's throttle to the dialog's static confirm handler,
 * together with the stored dialog and the clicked view; onClick and the throttle time use the
 * interface defaults.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.WechatVideoCallDialog;

import android.view.View;

/**
 * Throttled click handed to WechatVideoCallDialog.onConfirmClick.
 */
public final class WechatVideoCallConfirmListener implements ThrottleClickListener4 {
    public final WechatVideoCallDialog owner;

    public WechatVideoCallConfirmListener(WechatVideoCallDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        WechatVideoCallDialog.onConfirmClick(owner, view);
    }
}
