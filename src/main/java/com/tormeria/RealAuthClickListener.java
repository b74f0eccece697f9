package com.tormeria;

import ai.whisper.love.ui.mine.AuthAct;

import android.view.View;

/**
* ThrottleClickListener wrapper for class AuthAct.
*/
public final class RealAuthClickListener implements ThrottleClickListener4 {
    public final AuthAct target;

    public RealAuthClickListener(AuthAct target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every click is routed through ClickThrottle. startRealAuth runs only from
        // onThrottleClick.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        AuthAct.startRealAuth(target, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
