/*
 * Keeps the UserShareFragment it was made for and passes each click reaching onThrottleClick, with
 * its view, to the static handleInviteRuleClick.
 */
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
    public final void onThrottleClick(View view) {
        UserShareFragment.handleInviteRuleClick(owner, view);
    }
}
