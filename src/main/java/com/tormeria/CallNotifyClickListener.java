/*
 * Forwards each click that the throttling lets through to a static dialog handler, passing the
 * dialog captured at construction and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetRestrictDialog.onCallNotifyClick.
 */
public final class CallNotifyClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog owner;

    public CallNotifyClickListener(AutoGreetRestrictDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onCallNotifyClick(owner, view);
    }
}
