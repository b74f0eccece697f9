/*
 * Keeps one SiLiaoAct and, once ThrottleClicks lets a click through, reports the clicked view to
 * that activity's static handler; the throttle interval for this listener also comes from
 * ThrottleClicks.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

public final class SiLiaoSendPhotoClickListener implements ThrottleClickListener4 {

    /**
     * Set once by the constructor and passed to the static handler on every throttled click.
     */
    public final SiLiaoAct activity;

    public SiLiaoSendPhotoClickListener(SiLiaoAct activity) {
        this.activity = activity;
    }

    /**
     * Raw clicks go through ThrottleClicks. onThrottleClick passes the view to
     * SiLiaoAct.onViewClicked.
     */
    @Override
    public void onClick(View view) {
        ThrottleClicks.handleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        SiLiaoAct.onViewClicked(activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClicks.getInterval(this);
    }
}
