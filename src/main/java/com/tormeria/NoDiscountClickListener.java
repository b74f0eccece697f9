package com.tormeria;

import ai.whisper.love.ui.mine.widget.DiscountRechargeDialog;

import android.view.View;

/**
 * Throttled click handed to DiscountRechargeDialog.onNoDiscountClick.
 */
public final class NoDiscountClickListener implements ThrottleClickListener4 {
    public final DiscountRechargeDialog owner;

    public NoDiscountClickListener(DiscountRechargeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        DiscountRechargeDialog.onNoDiscountClick(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
