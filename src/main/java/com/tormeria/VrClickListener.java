/*
 * Click listener that sends each click to ThrottleClicks.handleClick and takes its interval from
 * ThrottleClicks. Its onThrottleClick opens the remark dialog on the held UserDataFragment.
 */
package com.tormeria;

import android.view.View;

public final class VrClickListener implements ThrottleClickListener4 {
    public final UserDataFragment viewModel;

    public VrClickListener(UserDataFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        ThrottleClicks.handleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        UserDataFragment.showRemarkDialog(viewModel, view);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClicks.getInterval(this);
    }
}
