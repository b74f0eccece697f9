/*
 * Throttled click listener for the square chat screen: onClick hands the view to ClickThrottle,
 * and onThrottleClick forwards the held activity and view to SquareChatActivity.onEmojiClick. The
 * interval also comes from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.message.square.SquareChatActivity;

import android.view.View;

public final class SquareChatActivityClickListener implements ThrottleClickListener4 {
  public final SquareChatActivity activity;

  public SquareChatActivityClickListener(SquareChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    SquareChatActivity.onEmojiClick(activity,view);
  }

  @Override
  public int getClickInterval() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
