/*
 * Click listener for the golden egg room screen: onClick hands the view to ClickThrottle, and
 * onThrottleClick passes the held activity and view to RoomGoldenEggActivity.onRefreshClick. The
 * click interval is also taken from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

import android.view.View;

public final class RoomGoldenEggActivityClickListener
  implements ThrottleClickListener4 {

  public final RoomGoldenEggActivity activity;

  public RoomGoldenEggActivityClickListener(RoomGoldenEggActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {

    ClickThrottle.throttleClick(this, view);
  }
  @Override
  public final void onThrottleClick(View view) {
    RoomGoldenEggActivity.onRefreshClick(activity, view);
  }

  @Override
  public int getClickInterval() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
