/*
 * Forwards each throttled click to RechargeDialog's static onOtherChargeClick, passing the clicked
 * view and the dialog this listener was built with.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.RechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the other-charge text to RechargeDialog.onOtherChargeClick.
 */
public final class OtherChargeClickListener implements ThrottleClickListener4 {
    public final RechargeDialog dialog;

    public OtherChargeClickListener(RechargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        RechargeDialog.onOtherChargeClick(this.dialog, view);
    }
}
