/*
 * Click listener for HomeRecommendFragment: raw clicks go to ClickThrottle.dispatchClick,
 * onThrottleClick passes the stored fragment and view to HomeRecommendFragment.handleClick, and
 * ClickThrottle supplies the interval.
 */
package com.tormeria;

import android.view.View;

public final class ThrottleClickListener7 implements ThrottleClickListener4 {
    public final HomeRecommendFragment target;

    public ThrottleClickListener7(HomeRecommendFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.dispatchClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        HomeRecommendFragment.handleClick(this.target, view);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
}
