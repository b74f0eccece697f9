/*
 * Click listener for the golden-egg room screen: each click goes through ThrottleClickHelper, and
 * onThrottleClick passes the view and the stored activity to the activity's static page-switch
 * handler.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

import android.view.View;

public final class GoldenEggClickListener4 implements ThrottleClickListener4 {
    public final RoomGoldenEggActivity activity;

    public GoldenEggClickListener4(RoomGoldenEggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickHelper.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        RoomGoldenEggActivity.onSwitchPageOneClick(this.activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
