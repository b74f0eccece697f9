package com.tormeria;

import com.lychat.love.R;

import android.view.View;

/**
 * onClick hands the click to ClickThrottle; onThrottleClick copies the WeChat number as
 * RechargeSettingActivity's tip does.
 */
public final class RechargeSettingCopyWechatClickListener implements ThrottleClickListener4 {
  @Override
  public final void onThrottleClick(View view) {
    // Copies the WeChat number, confirms with a toast, then opens WeChat.
    ClipboardUtils.setText(AppConfigHolder.getInstance().getConfig().getData().getWechatNumber());
    ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_common_copy_wechat_success);
    ThirdPartyManager.getInstance().openWechat();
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
