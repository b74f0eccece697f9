/*
 * Click listener for DynamicDetailActivity: every raw click goes to ClickThrottle.dispatchClick
 * with this listener, onThrottleClick passes the stored activity and view to
 * DynamicDetailActivity.handleClick, and the interval also comes from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicDetailActivity;

import android.view.View;

public final class DynamicDetailClickListener3 implements ThrottleClickListener4 {
    public final DynamicDetailActivity activity;

    public DynamicDetailClickListener3(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.dispatchClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        DynamicDetailActivity.handleClick(this.activity, view);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
}
