/*
 * Taps pass through ClickThrottle.throttleClick. The resulting onThrottleClick reports a decline
 * to the listener of the owning RecommendVideoCallDialog.
 */
package com.tormeria;

import ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog;

import android.view.View;

public final class RecommendVideoCallClickListener implements com.tormeria.ThrottleClickListener4 {
    public final ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog owner;

    public RecommendVideoCallClickListener(ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(final View view) {
        // If the dialog has no listener, the tap has no effect.
        if (owner.listener != null) {
            owner.listener.onDecline(owner);
        }
    }

    @Override
    public int getThrottleType() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
