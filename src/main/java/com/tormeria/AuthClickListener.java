/*
 * Keeps the AuthAct it was built with and, on each throttled click, passes that activity and the
 * clicked view to the static goToCertifyCenter.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.AuthAct;

import android.view.View;

/**
 * Sends throttled clicks on the authentication button to AuthAct.goToCertifyCenter.
 */
public final class AuthClickListener implements ThrottleClickListener4 {
    public final AuthAct activity;

    public AuthClickListener(AuthAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View view) {
        AuthAct.goToCertifyCenter(this.activity, view);
    }
}
