package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetIntroDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetIntroDialog.onSettingClick.
 */
public final class IntroSettingClickListener implements ThrottleClickListener4 {
    public final AutoGreetIntroDialog owner;

    public IntroSettingClickListener(AutoGreetIntroDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetIntroDialog.onSettingClick(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
