/*
 * Forwards each throttled click to the static DiscountRechargeDialog.onNoDiscountClick, together
 * with the dialog given at construction; this class overrides only onThrottleClick.
 */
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
    public final void onThrottleClick(View view) {
        DiscountRechargeDialog.onNoDiscountClick(owner, view);
    }
}
