package com.tormeria;

import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

import android.view.View;

/**
 * Throttled listener that forwards clicks to CallVoiceRoomActivity.onBackClick. Click handling and
 * throttle time stay the interface defaults.
 */
public final class CallVoiceRoomClickListener implements ThrottleClickListener4 {
    public final CallVoiceRoomActivity activity;

    public CallVoiceRoomClickListener(CallVoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        CallVoiceRoomActivity.onBackClick(activity, v);
    }

    @Override
    public int getThrottleTime() {
        return ThrottleClickListener4.super.getThrottleTime();
    }
}
