package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetRestrictDialog.onCertifyClick.
 */
public final class CertifyClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog owner;

    public CertifyClickListener(AutoGreetRestrictDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onCertifyClick(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
