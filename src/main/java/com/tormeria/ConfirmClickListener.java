/*
 * Forwards a throttled click to the static onConfirmClick of whichever dialog class was passed in,
 * handing it that dialog and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagDialog;
import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the confirm button to the onConfirmClick handler of the dialog held here.
 */
public final class ConfirmClickListener implements ThrottleClickListener4 {
    public final ExchangeCardGiftBagDialog exchangeDialog;
    public final LimitedTimeOfferRechargeDialog offerDialog;

    /**
     * Each constructor sets exactly one of the two dialogs and leaves the other null.
     */
    public ConfirmClickListener(ExchangeCardGiftBagDialog exchangeDialog) {
        this.exchangeDialog = exchangeDialog;
        this.offerDialog = null;
    }

    public ConfirmClickListener(LimitedTimeOfferRechargeDialog offerDialog) {
        this.exchangeDialog = null;
        this.offerDialog = offerDialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        // The exchange dialog is checked first. When both fields are null, the click does nothing.
        if (this.exchangeDialog != null) {
            ExchangeCardGiftBagDialog.onConfirmClick(this.exchangeDialog, view);
        } else if (this.offerDialog != null) {
            LimitedTimeOfferRechargeDialog.onConfirmClick(this.offerDialog, view);
        }
    }
}
