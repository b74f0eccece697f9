/*
 * Click listener tied to one SiLiaoAct: onClick passes itself and the view to
 * ClickThrottle.handleClick, and the interval comes from ClickThrottle.getInterval.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

public final class SiLiaoFeedClickListener implements ThrottleClickListener4 {
  public final SiLiaoAct activity;

  public SiLiaoFeedClickListener(SiLiaoAct activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.handleClick(this, view);
  }

  @Override
  public int throttleInterval() {
    return ClickThrottle.getInterval(this);
  }

  @Override
  public final void onThrottleClick(View view) {
    // Forwards the view with the held activity to the static handleFeedClick.
    SiLiaoAct.handleFeedClick(activity, view);
  }
}
