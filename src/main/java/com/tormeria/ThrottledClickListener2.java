package com.tormeria;

import android.view.View;

/**
 * Clicks pass through ThrottleClickHelper.throttleClick. onThrottleClick forwards to
 * RankListFragment.onMonthClick with the held fragment.
 */
public final class ThrottledClickListener2 implements ThrottleClickListener4 {

	public final RankListFragment host;

	public ThrottledClickListener2(RankListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		ThrottleClickHelper.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View view) {
		RankListFragment.onMonthClick(this.host, view);
	}

	@Override
	public int getIntervalMillis() {
		return ThrottleClickHelper.getIntervalMillis(this);
	}
}
