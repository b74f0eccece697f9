package com.tormeria;

import android.view.View;

/**
 * Throttled click that asks owner's call listener to call back the peer throttleMillis.
 * intervalMillis comes from the helper, not from throttleMillis.
 */
public final class ClickHandler implements ThrottleClickListener4 {
    public final CallStateMessageProvider owner;
    public final long throttleMillis;

    public ClickHandler(CallStateMessageProvider owner, long throttleMillis) {
        this.owner = owner;
        this.throttleMillis = throttleMillis;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public int intervalMillis() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View v) {
        // The long held here is the peer id the call-back is made to.
        if (owner.callListener != null) owner.callListener.onCallback(throttleMillis);
    }
}
