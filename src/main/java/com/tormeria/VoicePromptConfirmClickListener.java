package com.tormeria;

import android.view.View;

/**
 * Throttled listener that forwards clicks to VoicePromptDialog.onConfirmClick. Click handling
 * and throttle time keep the interface defaults.
 */
public final class VoicePromptConfirmClickListener implements ThrottleClickListener4 {
    public final VoicePromptDialog owner;

    public VoicePromptConfirmClickListener(VoicePromptDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        VoicePromptDialog.onConfirmClick(owner, v);
    }

    @Override
    public int getThrottleTime() {
        return ThrottleClickListener4.super.getThrottleTime();
    }
}
