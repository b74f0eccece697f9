/*
 * Click listener for the feedback screen. onClick passes the click and this listener to
 * ThrottleClickHelper. onThrottleClick submits feedback through the held activity.
 * getIntervalMillis asks the helper for the interval.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.FeedbackActivity;

import android.view.View;

public final class FeedbackClickListener implements ThrottleClickListener4 {
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        ThrottleClickHelper.throttleClick(this, it);
    }

    @Override
    public final void onThrottleClick(View it) {
        // The activity and the clicked view are passed to the static submit call.
        FeedbackActivity.submit(activity, it);
    }

    @Override
    public int getIntervalMillis() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
