package com.tormeria;

import android.view.View;

/**
 * Sends throttled clicks on the video match control to the video match screen (AppRouter.openVideoMatch),
 * with owner as the fragment.
 */
public final class VideoMatchClickListener implements ThrottleClickListener4 {
    public final HomeRecommendFragment owner;

    public VideoMatchClickListener(HomeRecommendFragment homeRecommendFragment) {
        this.owner = homeRecommendFragment;
    }

    @Override
    public int getThrottleId() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        AppRouter.getInstance().openVideoMatch(this.owner.requireActivity(), true);
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }
}
