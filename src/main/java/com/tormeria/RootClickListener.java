/*
 * Forwards a throttled click to GiftNumInputDialog.onRootClick, passing the dialog stored at
 * construction and the clicked view.
 */
package com.tormeria;

import android.view.View;

/**
 * Throttled click handed to GiftNumInputDialog.onRootClick.
 */
public final class RootClickListener implements ThrottleClickListener4 {
    public final GiftNumInputDialog owner;

    public RootClickListener(GiftNumInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        GiftNumInputDialog.onRootClick(owner, view);
    }
}
