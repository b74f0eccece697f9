/*
 * Keeps the activity it was built for and passes it, with the clicked view, to the activity's
 * static back handler. onClick comes from ThrottleClickListener4.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.MyVipActivity;

import android.view.View;

/**
 * Throttled click handed to MyVipActivity.onBackClick.
 */
public final class BackClickListener implements ThrottleClickListener4 {
    public final MyVipActivity owner;

    public BackClickListener(MyVipActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        MyVipActivity.onBackClick(owner, view);
    }
}
