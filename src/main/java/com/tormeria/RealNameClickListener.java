/*
 * Holds the dialog from construction and passes it, with the clicked view, to the static handler,
 * so the listener keeps no state of its own.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.WechatCertifyDialog;

import android.view.View;

/**
 * Sends throttled clicks on the real-name button to WechatCertifyDialog.onRealNameClick.
 */
public final class RealNameClickListener implements ThrottleClickListener4 {
    public final WechatCertifyDialog dialog;

    public RealNameClickListener(WechatCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        WechatCertifyDialog.onRealNameClick(this.dialog, view);
    }
}
