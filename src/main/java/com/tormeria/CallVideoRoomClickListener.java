/*
 * Click listener that hands each click, together with itself, to ThrottleClickHelper. Its
 * throttled path, onThrottleClick, passes the view and the stored activity to that activity's
 * static hang-up handler, and the throttle interval also comes from the helper.
 */
package com.tormeria;

import ai.whisper.love.ui.call.view.CallVideoRoomActivity;

import android.view.View;

public final class CallVideoRoomClickListener implements ThrottleClickListener4 {
  public final CallVideoRoomActivity activity;

  public CallVideoRoomClickListener(CallVideoRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    ThrottleClickHelper.throttleClick(this, v);
  }

  @Override
  public final void onThrottleClick(View v) {
    CallVideoRoomActivity.onHangupClick(activity, v);
  }

  @Override
  public int getThrottleInterval() {
    return ThrottleClickHelper.getThrottleInterval(this);
  }
}
