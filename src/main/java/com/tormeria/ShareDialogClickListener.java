/*
 * Forwards throttled clicks to a ShareDialogFragment.
 */
package com.tormeria;

import android.view.View;

public final class ShareDialogClickListener implements ThrottleClickListener4 {

    public final ShareDialogFragment target;

    public ShareDialogClickListener(ShareDialogFragment shareDialogFragment) {
        this.target = shareDialogFragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks go through ClickThrottle, which decides whether this click reaches
        // onThrottleClick.
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        // Reached from ClickThrottle.throttleClick in onClick rather than directly; the interval
        // comes from ClickThrottle.getIntervalMillis.
        this.target.onThrottleClick(view);
    }

    @Override
    public int getIntervalMillis() {
        // The throttle interval is ClickThrottle's default for this listener.
        return ClickThrottle.getIntervalMillis(this);
    }
}
