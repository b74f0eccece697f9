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
    public final void onThrottleClick(View view) {
        AppUpdateDialog.onConfirmClick(dialog, view);
    }
}
