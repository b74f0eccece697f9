package com.tormeria;

import android.view.View;

/**
 * Clicks pass through ThrottleClickHelper.throttleClick. onThrottleClick forwards to
 * the held fragment's month tab.
 */
public final class RankListMonthTabClickListener implements ThrottleClickListener4 {

	public final RankListFragment host;

	public RankListMonthTabClickListener(RankListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		ThrottleClickHelper.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View view) {
		// The month tab is page 2, switched without the scroll animation.
		this.host.viewPager.setCurrentItem(2, false);
	}

	@Override
	public int getIntervalMillis() {
		return ThrottleClickHelper.getIntervalMillis(this);
	}
}
