package com.tormeria;

import ai.whisper.love.ui.mine.YouthModeActivity;

import android.view.View;

public final class YouthModeClickListener implements ThrottleClickListener4 {
    public final YouthModeActivity activity;

    public YouthModeClickListener(YouthModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks go through ThrottleClickHelper instead of calling onThrottleClick directly.
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        YouthModeActivity.verifyAndClose(activity, v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
