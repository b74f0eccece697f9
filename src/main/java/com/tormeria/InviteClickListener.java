/*
 * Holds the ShapeInviteActivity it was built with and forwards each click reaching
 * onThrottleClick, together with the clicked view, to that activity's static showInviteDialog.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.ShapeInviteActivity;

import android.view.View;

/**
 * Sends throttled clicks on the bind button to ShapeInviteActivity.showInviteDialog.
 */
public final class InviteClickListener implements ThrottleClickListener4 {
    public final ShapeInviteActivity activity;

    public InviteClickListener(ShapeInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View view) {
        ShapeInviteActivity.showInviteDialog(this.activity, view);
    }
}
