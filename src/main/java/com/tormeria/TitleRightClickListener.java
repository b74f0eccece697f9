package com.tormeria;

import ai.whisper.love.ui.message.square.SquareChatActivity;

import android.view.View;

/**
 * Throttled clicks on the title's right text (the chat rules) of the square chat go to SquareChatActivity.onRightClick.
 */
public final class TitleRightClickListener implements ThrottleClickListener4 {
    public final SquareChatActivity activity;

    public TitleRightClickListener(SquareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottleClick(View view) {
        SquareChatActivity.onRightClick(activity, view);
    }
}
