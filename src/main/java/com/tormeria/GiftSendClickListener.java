/*
 * Sends clicks through ClickThrottle. Each click it lets through calls
 * CommonGiftSendDialog.onConfirmClick with the held dialog, and the interval is read from
 * ClickThrottle for this listener.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonGiftSendDialog;

import android.view.View;

public final class GiftSendClickListener implements ThrottleClickListener4 {

    public final CommonGiftSendDialog dialog;

    public GiftSendClickListener(CommonGiftSendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonGiftSendDialog.onConfirmClick(this.dialog, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
