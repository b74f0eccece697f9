/*
 * Ties one dialog to a click callback: the stored dialog and the clicked view both go to the
 * dialog class's static confirm handler.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagSuccessDialog;

import android.view.View;

/**
 * Sends throttled clicks on the confirm button to ExchangeCardGiftBagSuccessDialog.onConfirmClick.
 */
public final class SuccessConfirmClickListener implements ThrottleClickListener4 {
    /**
     * Set once in the constructor, so every click reaches the same dialog.
     */
    public final ExchangeCardGiftBagSuccessDialog dialog;

    public SuccessConfirmClickListener(ExchangeCardGiftBagSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        ExchangeCardGiftBagSuccessDialog.onConfirmClick(this.dialog, view);
    }
}
