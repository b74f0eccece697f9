/*
 * Routes every click through ThrottleClickHelper with itself as listener. onThrottleClick forwards
 * the view to SiLiaoAct.handleViewClick, and getThrottleTime asks the helper for the interval.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

public final class SiLiaoGiftClickListener implements ThrottleClickListener4 {
    public final SiLiaoAct activity;

    public SiLiaoGiftClickListener(SiLiaoAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickHelper.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        SiLiaoAct.handleViewClick(activity, view);
    }

    @Override
    public int getThrottleTime() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
