/*
 * Forwards each throttled click, together with the activity held since construction, to the static
 * RealAuthSDAct.onRetryClick.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.RealAuthSDAct;

import android.view.View;

public final class RealAuthRetryClickListener implements ThrottleClickListener4 {
    public final RealAuthSDAct activity;

    public RealAuthRetryClickListener(RealAuthSDAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View v) {
        RealAuthSDAct.onRetryClick(this.activity, v);
    }
}
