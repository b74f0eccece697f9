/*
 * Binds one DynamicTuPianYuLanActivity, fixed at construction, to a click callback; each throttled
 * click passes it and the clicked view to the activity's static sendHeartbeat.
 */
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
    public final void onThrottleClick(View view) {
        DynamicTuPianYuLanActivity.sendHeartbeat(owner, view);
    }
}
