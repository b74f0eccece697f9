/*
 * Click listener that passes each click to ClickThrottle, whose onThrottleClick path saves the
 * sign on the held ModifyCommonActivity; the throttle interval is also taken from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.ModifyCommonActivity;

import android.view.View;

public final class ModifyCommonClickListener implements ThrottleClickListener4 {
	public final ModifyCommonActivity activity;

	public ModifyCommonClickListener(ModifyCommonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ClickThrottle.throttleClick(this, view);
	}

	@Override
	public final void onThrottleClick(View v) {
		this.activity.saveSign();
	}

	@Override
	public int getIntervalMillis() {
		return ClickThrottle.getIntervalMillis(this);
	}
}
