/*
 * Binds one ExchangeCardGiftBagDialog, fixed at construction, to a click callback; each throttled
 * click passes it and the clicked view to the dialog's static onRootClick.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ExchangeCardGiftBagDialog;

import android.view.View;

/**
 * Throttled click handed to ExchangeCardGiftBagDialog.onRootClick.
 */
public final class HideKeyboardClickListener implements ThrottleClickListener4 {
    public final ExchangeCardGiftBagDialog owner;

    public HideKeyboardClickListener(ExchangeCardGiftBagDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        ExchangeCardGiftBagDialog.onRootClick(owner, view);
    }
}
