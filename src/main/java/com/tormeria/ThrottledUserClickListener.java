/*
 * Click listener for a user shown in a MessageFragment. Clicks pass through ClickThrottle, which
 * also supplies the interval, and each click it lets through opens that user's home screen via
 * AppRouter.
 */
package com.tormeria;

import ai.whisper.love.ui.message.MessageFragment;

import ai.whisper.center.db.entity.TUser;

import android.view.View;

public final class ThrottledUserClickListener implements ThrottleClickListener4 {
    public final MessageFragment target;
    public final TUser user;

    public ThrottledUserClickListener(MessageFragment target, TUser user) {
        this.target = target;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        AppRouter.getInstance().openUserHomeIfNotBanned(this.target.requireActivity(), this.user.getUserId());
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
