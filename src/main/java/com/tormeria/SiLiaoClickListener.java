/*
 * Throttled click listener. onClick passes through ClickThrottle, which also supplies the
 * interval, and each click it lets through calls SiLiaoAct.onLayoutClick with the stored activity,
 * the stored layout and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;
import android.widget.LinearLayout;

public final class SiLiaoClickListener implements ThrottleClickListener4 {

    public final SiLiaoAct activity;

    public final LinearLayout layout;
    public SiLiaoClickListener(SiLiaoAct activity, LinearLayout layout) {
        this.activity = activity;

        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.handleClick(this, v);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
    @Override
    public final void onThrottleClick(View view) {
        SiLiaoAct.onLayoutClick(activity, layout,view);
    }
}
