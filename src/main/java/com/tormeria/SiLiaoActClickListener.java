/*
 * Click listener bound to one SiLiaoAct: onClick routes through ClickThrottle, whose throttled
 * callback calls SiLiaoAct.onHeaderClick with the activity and the view.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

public final class SiLiaoActClickListener implements ThrottleClickListener4 {
  public final SiLiaoAct activity;

  public SiLiaoActClickListener(SiLiaoAct activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onThrottleClick(View view) {
    SiLiaoAct.onHeaderClick(activity, view);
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
