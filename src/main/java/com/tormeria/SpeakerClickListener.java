package com.tormeria;

import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

import android.view.View;

/**
 * Throttled click on the voice call's third button, forwarded to CallVoiceRoomActivity.onCameraClick.
 */
public final class SpeakerClickListener implements ThrottleClickListener4 {
    public final CallVoiceRoomActivity activity;

    public SpeakerClickListener(CallVoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View v) {
        CallVoiceRoomActivity.onCameraClick(activity, v);
    }
}
