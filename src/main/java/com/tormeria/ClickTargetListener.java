/*
 * Sends taps through ClickThrottle.throttleClick. onThrottleClick then calls the static
 * GiftNumInputDialog.onConfirmClick with the owning dialog and the view. getThrottleType asks
 * ClickThrottle for the interval.
 */
package com.tormeria;

import android.view.View;

public final class ClickTargetListener implements com.tormeria.ThrottleClickListener4 {
    /**
     * The dialog is set once in the constructor and passed to onConfirmClick on every accepted
     * tap.
     */
    public final GiftNumInputDialog owner;

    public ClickTargetListener(GiftNumInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(final View view) {
        GiftNumInputDialog.onConfirmClick(owner, view);
    }

    @Override
    public int getThrottleType() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
