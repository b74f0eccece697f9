/*
 * Click listener that sends clicks through ClickThrottle with itself. The throttled callback opens
 * the activity's picker, and the throttle interval also comes from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserAlbumEditActivity;

import android.view.View;

public final class UserAlbumEditClickListener implements ThrottleClickListener4 {
	public final UserAlbumEditActivity activity;

	public UserAlbumEditClickListener(UserAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ClickThrottle.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View view) {
		this.activity.showPicker();
	}

	@Override
	public int getThrottleInterval()    {
		return ClickThrottle.getIntervalMillis(this);
	}
}
