package com.tormeria;

import ai.whisper.love.ui.widget.AppUpdateDialog;

import android.view.View;

/**
 * Throttled click on the update dialog's confirm button, handed to AppUpdateDialog.onConfirmClick.
 */
public final class AppUpdateConfirmListener implements ThrottleClickListener4 {
    public final AppUpdateDialog dialog;

    public AppUpdateConfirmListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        AppUpdateDialog.onConfirmClick(dialog, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
