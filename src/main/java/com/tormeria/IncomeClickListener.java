package com.tormeria;

import ai.whisper.love.ui.mine.IncomeAct;

import android.view.View;

/**
 * Clicks go through ClickThrottle.throttleClick. onThrottleClick forwards to
 * IncomeAct.onRecordClick for the activity.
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
        IncomeAct.onRecordClick(this.activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
