/*
 * Click listener that passes each click to ClickThrottle; on the throttled path it hands the view
 * and the held activity to the static UserUploadVideoAct.onUploadClick, taking the interval from
 * ClickThrottle too.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.UserUploadVideoAct;

import android.view.View;

public final class UserUploadVideoClickListener implements ThrottleClickListener4 {
	public final UserUploadVideoAct activity;

	public UserUploadVideoClickListener(UserUploadVideoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ClickThrottle.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View v) {
		UserUploadVideoAct.onUploadClick(this.activity, v);
	}

	@Override
	public int getIntervalMillis() {
		return ClickThrottle.getIntervalMillis(this);
	}
}
