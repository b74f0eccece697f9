/*
 * Adapts ThrottleClickListener4 to AutoGreetIntroDialog: keeps the dialog it was built for and
 * passes each click reaching onThrottleClick, with its view, to the static onSettingClick.
 */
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
    public final void onThrottleClick(View view) {
        AutoGreetIntroDialog.onSettingClick(owner, view);
    }
}
