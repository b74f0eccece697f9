/*
 * Click listener for a VideoAndVoiceApplyDialog: each click is handed to ThrottleClickHelper with
 * this listener, and onThrottleClick reports a cancel to the dialog's listener, doing nothing if
 * none is set.
 */
package com.tormeria;

import ai.whisper.love.ui.call.dialog.VideoAndVoiceApplyDialog;

import android.view.View;

public final class ApplyDialogClickListener2 implements ThrottleClickListener4 {
    public final VideoAndVoiceApplyDialog dialog;

    public ApplyDialogClickListener2(VideoAndVoiceApplyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public int intervalMillis() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }
}
