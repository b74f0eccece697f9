package com.tormeria;

import ai.whisper.love.ui.message.square.SquareChatActivity;

import android.view.View;

/**
 * Throttled clicks on the photo entry of the square chat go to SquareChatActivity.onSendPhotoClick.
 */
public final class PhotoMenuListener implements ThrottleClickListener4 {
    public final SquareChatActivity activity;

    public PhotoMenuListener(SquareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottleClick(View view) {
        SquareChatActivity.onSendPhotoClick(activity, view);
    }
}
