/*
 * Throttled click listener: onClick hands the view to ClickThrottle, and onThrottleClick forwards
 * the held fragment and view to HomeDiscoverFragment.onNoticeClick, with the interval read from
 * ClickThrottle.
 */
package com.tormeria;

import android.view.View;

public final class HomeDiscoverFragmentClickListener
  implements ThrottleClickListener4 {

  public final HomeDiscoverFragment target;

  public HomeDiscoverFragmentClickListener(HomeDiscoverFragment target){
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    HomeDiscoverFragment.onNoticeClick(target, view);
  }

  @Override
  public int getClickInterval() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
