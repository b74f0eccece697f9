/*
 * Sends each click through ClickThrottle, and onThrottleClick opens the activity's reward record
 * dialog. The throttle interval is read from ClickThrottle too.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

import android.view.View;

public final class GoldenEggRewardRecordClickListener implements ThrottleClickListener4 {
    public final RoomGoldenEggActivity activity;
    public GoldenEggRewardRecordClickListener(RoomGoldenEggActivity activity) {
      this.activity = activity;
    }
  
    @Override
    public void onClick(View view) {
      ClickThrottle.throttleClick(this, view);
    }
  
    @Override
    public final void onThrottleClick(View view) {
      activity.showRewardRecordDialog();
    }
  
    @Override
    public int getThrottleDelay() {
      return ClickThrottle.getIntervalMillis(this);
    }
  }
