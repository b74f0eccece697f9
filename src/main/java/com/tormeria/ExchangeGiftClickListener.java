/*
 * Click listener for ExchangeGiftDialog: every raw click goes to ClickThrottle.dispatchClick with
 * this listener, onThrottleClick passes the stored dialog and view to
 * ExchangeGiftDialog.handleClick, and the interval also comes from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.exchangeGift.ExchangeGiftDialog;

import android.view.View;

public final class ExchangeGiftClickListener implements ThrottleClickListener4 {
    public final ExchangeGiftDialog target;

    public ExchangeGiftClickListener(ExchangeGiftDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.dispatchClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        ExchangeGiftDialog.handleClick(this.target, view);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
}
