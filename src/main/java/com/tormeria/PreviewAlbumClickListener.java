package com.tormeria;

import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;

import android.view.View;

/**
 * Throttled click handed to CustomTuPianYuLanActivity.openUserAlbum.
 */
public final class PreviewAlbumClickListener implements ThrottleClickListener4 {
    public final CustomTuPianYuLanActivity owner;

    public PreviewAlbumClickListener(CustomTuPianYuLanActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        CustomTuPianYuLanActivity.openUserAlbum(owner, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
