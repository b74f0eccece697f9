/*
 * Throttled click listener that reports acceptance to the recommend-video dialog's listener,
 * passing the dialog itself as the argument.
 */
package com.tormeria;

import ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog;

import android.view.View;

public final class RecommendVideoClickListener implements ThrottleClickListener4 {
    public final RecommendVideoCallDialog dialog;

    public RecommendVideoClickListener(RecommendVideoCallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        // The dialog's listener may be null, and then the click has no effect.
        if (this.dialog.listener != null) {
            this.dialog.listener.onAccept(this.dialog);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
