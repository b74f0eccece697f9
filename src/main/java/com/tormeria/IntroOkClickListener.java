/*
 * Adapts ThrottleClickListener4 to AutoGreetIntroDialog: holds the dialog it was built for and
 * forwards each click reaching onThrottleClick, with its view, to the static onOkClick.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetIntroDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetIntroDialog.onOkClick.
 */
public final class IntroOkClickListener implements ThrottleClickListener4 {
    public final AutoGreetIntroDialog owner;

    public IntroOkClickListener(AutoGreetIntroDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetIntroDialog.onOkClick(owner, view);
    }
}
