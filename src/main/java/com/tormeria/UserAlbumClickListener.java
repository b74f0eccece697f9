/*
 * Click listener that sends each click to ThrottleClicks.handleClick and takes its interval from
 * ThrottleClicks. Its onThrottleClick finishes the held UserAlbumEditActivity.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserAlbumEditActivity;

import android.view.View;

public final class UserAlbumClickListener implements ThrottleClickListener4 {

    public final UserAlbumEditActivity activity;

    public UserAlbumClickListener(UserAlbumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThrottleClicks.handleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        activity.finish();
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClicks.getInterval(this);
    }
}
