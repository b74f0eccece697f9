/*
 * Taps pass through ClickThrottle.throttleClick. onThrottleClick then calls
 * GiftMessageBinder.onItemClick with the binder, the captured gift item and the view.
 */
package com.tormeria;

import android.view.View;

public final class DualClickListener implements com.tormeria.ThrottleClickListener4 {
    public final GiftMessageBinder owner;

    /**
     * The item is fixed at construction, so each listener serves exactly one item.
     */
    public final GiftMessageInfo2 item;

    public DualClickListener(GiftMessageBinder owner, GiftMessageInfo2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(final View view) {
        GiftMessageBinder.onItemClick(owner, item, view);
    }

    @Override
    public int getThrottleType() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
