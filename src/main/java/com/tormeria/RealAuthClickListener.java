package com.tormeria;

import ai.whisper.love.ui.mine.RealAuthSDAct2;

import android.view.View;

/**
* ThrottleClickListener wrapper for class RealAuthSDAct2.
*/
public final class RealAuthClickListener implements ThrottleClickListener4 {
    public final RealAuthSDAct2 target;

    public RealAuthClickListener(RealAuthSDAct2 target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every click is routed through ClickThrottle. onCertifyClick runs only from
        // onThrottleClick.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        RealAuthSDAct2.onCertifyClick(target, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
