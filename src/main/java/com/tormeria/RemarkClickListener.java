package com.tormeria;

import android.view.View;

/**
 * Throttled click handed to UserDataFragment.showRemarkDialog.
 */
public final class RemarkClickListener implements ThrottleClickListener4 {
    public final UserDataFragment owner;

    public RemarkClickListener(UserDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserDataFragment.showRemarkDialog(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
