/*
 * Passes each throttled click, with the owning activity and the clicked view, to the static
 * SquareUserListActivity.finishWithResult.
 */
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
    public final void onThrottleClick(View view) {
        SquareUserListActivity.finishWithResult(owner, view);
    }
}
