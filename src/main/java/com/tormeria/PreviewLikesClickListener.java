package com.tormeria;

import ai.whisper.love.ui.user.CustomTuPianYuLanActivity;

import android.view.View;

/**
 * Throttled click handed to CustomTuPianYuLanActivity.onLikeClick.
 */
public final class PreviewLikesClickListener implements ThrottleClickListener4 {
    public final CustomTuPianYuLanActivity owner;

    public PreviewLikesClickListener(CustomTuPianYuLanActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        CustomTuPianYuLanActivity.onLikeClick(owner, view);
    }
}
