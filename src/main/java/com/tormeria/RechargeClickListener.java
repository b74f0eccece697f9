package com.tormeria;

import ai.whisper.love.ui.mine.MyVipActivity;
import ai.whisper.love.ui.mine.widget.RechargeDialog;

import android.view.View;

/**
 * Sends throttled clicks on the custom link to RechargeDialog.onCustomLinkClick for the dialog
 * held here, or on the confirm button to MyVipActivity.onConfirmClick for the activity held here.
 */
public final class RechargeClickListener implements ThrottleClickListener4 {
    public final RechargeDialog dialog;

    public final MyVipActivity activity;

    public RechargeClickListener(RechargeDialog rechargeDialog) {
        this.dialog = rechargeDialog;
        this.activity = null;
    }

    public RechargeClickListener(MyVipActivity activity) {
        this.dialog = null;
        this.activity = activity;
    }

    @Override
    public int getThrottleId() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        if (this.activity != null) {
            MyVipActivity.onConfirmClick(this.activity, view);
            return;
        }
        RechargeDialog.onCustomLinkClick(this.dialog, view);
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }
}
