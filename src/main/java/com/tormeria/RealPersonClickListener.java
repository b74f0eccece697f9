/*
 * Holds the dialog from construction and passes it, with the clicked view, to the static
 * real-person handler, so the listener keeps no state of its own.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.WechatCertifyDialog;

import android.view.View;

/**
 * Sends throttled clicks on the real-person button to WechatCertifyDialog.onRealPersonClick.
 */
public final class RealPersonClickListener implements ThrottleClickListener4 {
    public final WechatCertifyDialog dialog;

    public RealPersonClickListener(WechatCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        WechatCertifyDialog.onRealPersonClick(this.dialog, view);
    }
}
