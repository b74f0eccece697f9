package com.tormeria;

import ai.whisper.love.ui.mine.widget.RechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the custom link to RechargeDialog.onCustomLinkClick for the dialog
 * held here.
 */
public final class RechargeClickListener implements ThrottleClickListener4 {
    public final RechargeDialog dialog;

    public RechargeClickListener(RechargeDialog rechargeDialog) {
        this.dialog = rechargeDialog;
    }

    @Override
    public int getThrottleId() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        RechargeDialog.onCustomLinkClick(this.dialog, view);
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }
}
