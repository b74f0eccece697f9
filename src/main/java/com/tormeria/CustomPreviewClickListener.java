/*
 * Click listener that hands each click, together with itself, to ThrottleClickHelper. Its
 * throttled path, onThrottleClick, passes the view and the stored activity to that activity's
 * static heartbeat handler, and the throttle interval also comes from the helper.
 */
package com.tormeria;

import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;

import android.view.View;

public final class CustomPreviewClickListener implements ThrottleClickListener4 {
  public final CustomTuPianYuLanActivity activity;

  public CustomPreviewClickListener(CustomTuPianYuLanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ThrottleClickHelper.throttleClick(this, v);
  }

  @Override
  public final void onThrottleClick(View v) {
    CustomTuPianYuLanActivity.onHeartbeatClick(activity, v);
  }

  @Override
  public int getThrottleInterval() {
    return ThrottleClickHelper.getThrottleInterval(this);
  }
}
