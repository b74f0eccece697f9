/*
 * Forwards throttled clicks to the gift send dialog's static confirm handler, passing the stored
 * dialog and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonGiftSendDialog;

import android.view.View;

/**
 * Throttled click handed to CommonGiftSendDialog.onConfirmClick.
 */
public final class CommonGiftConfirmListener implements ThrottleClickListener4 {
    public final CommonGiftSendDialog owner;

    public CommonGiftConfirmListener(CommonGiftSendDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonGiftSendDialog.onConfirmClick(owner, view);
    }
}
