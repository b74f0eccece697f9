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
    public final void onThrottleClick(View view) {
        CustomTuPianYuLanActivity.openUserAlbum(owner, view);
    }
}
