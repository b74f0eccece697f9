/*
 * Click listener for HomeRecommendFragment that sends each click to ClickThrottle.throttleClick
 * and runs HomeRecommendFragment.onNewUserTabClick from onThrottleClick, with the interval taken
 * from ClickThrottle.getIntervalMillis.
 */
package com.tormeria;

import android.view.View;

/**
* ThrottleClickListener wrapper for class HomeRecommendFragment.
*/
public final class NewUserTabClickListener implements ThrottleClickListener4 {
    public final HomeRecommendFragment target;

    public NewUserTabClickListener(HomeRecommendFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        HomeRecommendFragment.onNewUserTabClick(target, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
