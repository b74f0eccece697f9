/*
 * Holds one recharge-offer dialog, set once in the constructor, and forwards each click that
 * passes the throttle to its static cancel handler along with the view that was clicked.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ConfirmCancelLimitedTimeOfferRechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the cancel button to ConfirmCancelLimitedTimeOfferRechargeDialog.onCancelClick.
 */
public final class CancelClickListener implements ThrottleClickListener4 {
    public final ConfirmCancelLimitedTimeOfferRechargeDialog dialog;

    public CancelClickListener(ConfirmCancelLimitedTimeOfferRechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        ConfirmCancelLimitedTimeOfferRechargeDialog.onCancelClick(this.dialog, view);
    }
}
