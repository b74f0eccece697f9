/*
 * Keeps the dialog and, when a throttled click fires, hands the dialog and the clicked view to its
 * static onExplainIconClick handler.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagDialog;

import android.view.View;

/**
 * Throttled click handed to ExchangeCardGiftBagDialog.onExplainIconClick.
 */
public final class ShowExplainClickListener implements ThrottleClickListener4 {
    public final ExchangeCardGiftBagDialog owner;

    public ShowExplainClickListener(ExchangeCardGiftBagDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        // The dialog is passed explicitly because the handler is static.
        ExchangeCardGiftBagDialog.onExplainIconClick(owner, view);
    }
}
