/*
 * Holds the recharge channel dialog from its constructor and hands it, with the clicked view, to
 * the dialog's static cancel handler on every throttled click.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.RechargeChannelDialog;

import android.view.View;

/**
 * Sends throttled clicks on the cancel text to RechargeChannelDialog.onCancelClick.
 */
public final class ChannelCancelClickListener implements ThrottleClickListener4 {
    public final RechargeChannelDialog dialog;

    public ChannelCancelClickListener(RechargeChannelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        RechargeChannelDialog.onCancelClick(this.dialog, view);
    }
}
