/*
 * Forwards a throttled click to UserDataFragment.showRemarkDialog, passing the fragment stored at
 * construction and the clicked view.
 */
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
    public final void onThrottleClick(View view) {
        UserDataFragment.showRemarkDialog(owner, view);
    }
}
