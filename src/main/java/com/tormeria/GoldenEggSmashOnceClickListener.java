/*
 * Click listener whose raw clicks are routed through ClickThrottle. Its throttled callback calls
 * RoomGoldenEggActivity.onSmashOnceClick with the held activity and the clicked view. The throttle
 * interval is read back from ClickThrottle, not fixed here.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

import android.view.View;

public final class GoldenEggSmashOnceClickListener implements ThrottleClickListener4 {

    public final RoomGoldenEggActivity activity;


    public GoldenEggSmashOnceClickListener(RoomGoldenEggActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View p0) {
        ClickThrottle.throttleClick( this, p0);
    }

    @Override
    public final void onThrottleClick(View p0) {
        RoomGoldenEggActivity.onSmashOnceClick( activity, p0);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
