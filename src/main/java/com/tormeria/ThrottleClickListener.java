/*
 * Hands each click, together with this listener, to ThrottleClickDefaults. The interval is taken
 * from there as well. When a click is passed on to onThrottleClick, it is forwarded to the detail
 * screen's comment-hint handler with the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicDetailActivity;

import android.view.View;

public final class ThrottleClickListener implements ThrottleClickListener4 {

    public final DynamicDetailActivity activity;

    public ThrottleClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickDefaults.onClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        DynamicDetailActivity.onCommentHintClick(activity, v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickDefaults.getThrottleInterval(this);
    }
}
