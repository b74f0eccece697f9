/*
 * Routes each click through ThrottleClickHelper, which calls back onThrottleClick. That callback
 * asks the held BindCodeActivity to request permission and pick, passing 0. The throttle interval
 * also comes from the helper.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.BindCodeActivity;

import android.view.View;

public final class BindCodeClickListener implements ThrottleClickListener4 {
    public final BindCodeActivity activity;

    public BindCodeClickListener(BindCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        activity.requestPermissionAndPick(0);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getThrottleInterval(this);
    }
}
