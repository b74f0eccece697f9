package com.tormeria;

import ai.whisper.love.ui.message.square.SquareChatActivity;

import android.view.View;

/**
 * Throttled clicks on the camera entry of the square chat go to SquareChatActivity.onCaptureClick.
 */
public final class CameraMenuListener implements ThrottleClickListener4 {
    public final SquareChatActivity activity;

    public CameraMenuListener(SquareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottleClick(View view) {
        SquareChatActivity.onCaptureClick(activity, view);
    }
}
