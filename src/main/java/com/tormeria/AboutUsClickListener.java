/*
 * Handles clicks through ThrottleClickListenerDefaults for both onClick and getThrottleInterval,
 * while onThrottleClick calls AboutUsActivity.openPrivacyPolicy with the held activity and the
 * clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.AboutUsActivity;

import android.view.View;

public final class AboutUsClickListener implements ThrottleClickListener4 {
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListenerDefaults.onClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        AboutUsActivity.openPrivacyPolicy(activity, v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickListenerDefaults.getThrottleInterval(this);
    }
}
