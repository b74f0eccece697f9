package com.tormeria;

import ai.whisper.love.ui.message.square.SquareUserListActivity;

import android.view.View;

/**
 * Throttled click handed to SquareUserListActivity.finishWithResult.
 */
public final class SquareUserListClickListener implements ThrottleClickListener4 {
    public final SquareUserListActivity owner;

    public SquareUserListClickListener(SquareUserListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        SquareUserListActivity.finishWithResult(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
