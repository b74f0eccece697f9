/*
 * Routes a throttled click to one of two dialogs. Each constructor stores one dialog and leaves
 * the other field null, and onThrottleClick checks which field is set.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagDialog;
import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks to the closing or customer-service link handler of the dialog held here.
 */
public final class CloseClickListener implements ThrottleClickListener4 {
    public final ExchangeCardGiftBagDialog exchangeDialog;
    public final LimitedTimeOfferRechargeDialog offerDialog;

    public CloseClickListener(ExchangeCardGiftBagDialog exchangeDialog) {
        this.exchangeDialog = exchangeDialog;
        this.offerDialog = null;
    }

    public CloseClickListener(LimitedTimeOfferRechargeDialog offerDialog) {
        this.exchangeDialog = null;
        this.offerDialog = offerDialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        // If the constructor was given null, both fields are null and the click is ignored.
        if (this.exchangeDialog != null) {
            ExchangeCardGiftBagDialog.onLinkClick(this.exchangeDialog, view);
        } else if (this.offerDialog != null) {
            LimitedTimeOfferRechargeDialog.onCancelClick(this.offerDialog, view);
        }
    }
}
