/*
 * Click listener for the golden egg today-rank control. onClick hands the click to
 * ThrottleClickHelper, and onThrottleClick then opens the activity's today-rank dialog.
 */
package com.tormeria;

import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

import android.view.View;

public final class GoldenEggTodayRankClickListener implements ThrottleClickListener4 {
    public final RoomGoldenEggActivity activity;

    public GoldenEggTodayRankClickListener(RoomGoldenEggActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        // Only forwards to ThrottleClickHelper. The action itself, the activity's today-rank
        // click, is in onThrottleClick.
        ThrottleClickHelper.throttleClick(this, it);
    }

    @Override
    public final void onThrottleClick(View it) {
        activity.showTodayRankDialog();
    }

    @Override
    public int getIntervalMillis() {
        // The interval is asked of ThrottleClickHelper for this listener rather than fixed here.
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
