package com.tormeria;

import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

import android.view.View;

/**
 * Throttled click that asks to hang up the voice call (CallVoiceRoomActivity.onHangupClick).
 */
public final class HangupClickListener implements ThrottleClickListener4 {
    public final CallVoiceRoomActivity activity;

    public HangupClickListener(CallVoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View v) {
        CallVoiceRoomActivity.onHangupClick(activity, v);
    }
}
