/*
 * Binds one SiLiaoAct to a click listener: onClick hands the click to ClickThrottle, which calls
 * onThrottleClick, and that forwards to the activity's static onViewClick.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

/**
 * Clicks go through ClickThrottle. onThrottleClick forwards to the activity's view-click handler.
 */
public final class SiLiaoCaptureClickListener implements ThrottleClickListener4 {
	public final SiLiaoAct activity;

	public SiLiaoCaptureClickListener(SiLiaoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ClickThrottle.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View view) {
		SiLiaoAct.onViewClick(this.activity, view);
	}

	@Override
	public int getThrottleInterval() {
		// The throttle interval is asked from ClickThrottle for this listener rather than fixed
		// here.
		return ClickThrottle.getIntervalMillis(this);
	}
}
