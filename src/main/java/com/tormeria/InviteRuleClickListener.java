package com.tormeria;

import android.view.View;

/**
 * Throttled click handed to UserShareFragment.handleInviteRuleClick.
 */
public final class InviteRuleClickListener implements ThrottleClickListener4 {
    public final UserShareFragment owner;

    public InviteRuleClickListener(UserShareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserShareFragment.handleInviteRuleClick(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
