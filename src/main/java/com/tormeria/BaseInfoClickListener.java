package com.tormeria;

import android.view.View;

/**
 * Set on the basic information block, whose rows take no clicks of their own: a tap on the block
 * goes to UserDataFragment.onBaseInfoClick.
 */
public final class BaseInfoClickListener implements ThrottleClickListener4 {

    @Override
    public void onThrottleClick(View view) {
        UserDataFragment.onBaseInfoClick(view);
    }
}
