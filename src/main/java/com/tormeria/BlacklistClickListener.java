package com.tormeria;

import ai.whisper.love.ui.mine.HeiMingDanAct;

import android.view.View;

/**
 * onClick defers to ThrottleClickListener4's default. onThrottleClick passes the view to the
 * activity's remove-tip handler.
 */
public final class BlacklistClickListener implements ThrottleClickListener4 {
    public final HeiMingDanAct activity;
    public BlacklistClickListener(HeiMingDanAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        HeiMingDanAct.onRemoveTipClick(activity, v);
    }
}
