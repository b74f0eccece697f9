package com.tormeria;

import ai.whisper.love.ui.mine.RechargeSettingActivity;

import android.view.View;

/**
 * onClick hands the click to ClickThrottle; onThrottleClick forwards to a static handler on
 * RechargeSettingActivity.
 */
public final class RechargeSettingClickListener3 implements ThrottleClickListener4 {
  @Override
  public final void onThrottleClick(View view) {
    RechargeSettingActivity.onCopyWechatClick(view);
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public int getIntervalMillis() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
