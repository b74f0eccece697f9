package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicTuPianYuLanActivity;

import android.view.View;

/**
 * Throttled click handed to DynamicTuPianYuLanActivity.sendHeartbeat.
 */
public final class HeartbeatClickListener implements ThrottleClickListener4 {
    public final DynamicTuPianYuLanActivity owner;

    public HeartbeatClickListener(DynamicTuPianYuLanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        DynamicTuPianYuLanActivity.sendHeartbeat(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
