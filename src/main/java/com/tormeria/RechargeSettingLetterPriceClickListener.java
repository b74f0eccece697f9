/*
 * Throttled click listener that shows the activity's letter price picker and builds it on first
 * use, when the activity's field is still empty.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.RechargeSettingActivity;

import android.view.View;

public final class RechargeSettingLetterPriceClickListener implements ThrottleClickListener4 {
    public final RechargeSettingActivity activity;

    public RechargeSettingLetterPriceClickListener(RechargeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        // The picker is created only while the field is null, so later clicks reuse the instance
        // already stored on the activity.
        if (this.activity.letterPricePicker == null) {
            this.activity.initLetterPicker();
        }
        this.activity.letterPricePicker.show();
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
