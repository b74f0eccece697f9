package com.tormeria;

import ai.whisper.love.ui.mine.IncomeAct;

import android.view.View;

/**
 * Clicks go through ClickThrottle.throttleClick. onThrottleClick forwards to
 * the record detail screen (AppRouter.openCbDetail) for the activity.
 */
public final class IncomeClickListener implements ThrottleClickListener4 {
    public final IncomeAct activity;

    public IncomeClickListener(IncomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        AppRouter.getInstance().openCbDetail(this.activity);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
