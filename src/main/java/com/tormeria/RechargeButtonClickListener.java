/*
 * Holds the recharge dialog from construction and passes it, with the clicked view, to the static
 * handler, so the listener keeps no state of its own.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.RechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the recharge button to RechargeDialog.onRechargeClick.
 */
public final class RechargeButtonClickListener implements ThrottleClickListener4 {
    public final RechargeDialog dialog;

    public RechargeButtonClickListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        RechargeDialog.onRechargeClick(this.dialog, view);
    }
}
