package com.tormeria;

import ai.whisper.love.ui.mine.ChongZhiActivity;

import android.view.View;

/**
 * Clicks pass through ThrottleClickHelper.throttleClick. onThrottleClick forwards to
 * the customer service page for the held activity.
 */
public final class ChongZhiClickListener implements ThrottleClickListener4 {

	public final ChongZhiActivity activity;

	public ChongZhiClickListener(ChongZhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ThrottleClickHelper.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View view) {
		CustomerServiceManager.getInstance().openCustomerService(this.activity, null);
	}

	@Override
	public int getIntervalMillis() {
		return ThrottleClickHelper.getIntervalMillis(this);
	}
}
