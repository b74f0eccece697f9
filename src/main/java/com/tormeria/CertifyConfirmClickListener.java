/*
 * Keeps the certification dialog given at construction and, for each click the throttle lets
 * through, calls the dialog's static confirm handler with it and the view.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.WechatCertifyDialog;

import android.view.View;

/**
 * Sends throttled clicks on the confirm button to WechatCertifyDialog.onConfirmClick.
 */
public final class CertifyConfirmClickListener implements ThrottleClickListener4 {
    public final WechatCertifyDialog dialog;

    public CertifyConfirmClickListener(WechatCertifyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        WechatCertifyDialog.onConfirmClick(this.dialog, view);
    }
}
