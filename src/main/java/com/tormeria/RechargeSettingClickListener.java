package com.tormeria;

import ai.whisper.love.ui.mine.RechargeSettingActivity;

import android.view.View;

/**
* ThrottleClickListener wrapper for class RechargeSettingActivity.
*/
public final class RechargeSettingClickListener implements ThrottleClickListener4 {
    public final RechargeSettingActivity target;

    public RechargeSettingClickListener(RechargeSettingActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every click is routed through ClickThrottle. onWechatPriceClick runs only from
        // onThrottleClick, with the same view.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        RechargeSettingActivity.onWechatPriceClick(target, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
