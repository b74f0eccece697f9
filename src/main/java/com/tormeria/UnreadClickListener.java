/*
 * Holds the AutoGreetRestrictDialog passed in. Only onThrottleClick is implemented here; all other
 * behaviour comes from ThrottleClickListener4.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetRestrictDialog.onUnreadClick.
 */
public final class UnreadClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog owner;

    public UnreadClickListener(AutoGreetRestrictDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onUnreadClick(owner, view);
    }
}
