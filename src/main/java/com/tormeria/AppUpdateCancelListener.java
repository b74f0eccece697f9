package com.tormeria;

import ai.whisper.love.ui.widget.AppUpdateDialog;

import android.view.View;

/**
 * Throttled click on the update dialog's cancel button, handed to AppUpdateDialog.onCancelClick.
 */
public final class AppUpdateCancelListener implements ThrottleClickListener4 {
    public final AppUpdateDialog dialog;

    public AppUpdateCancelListener(AppUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        AppUpdateDialog.onCancelClick(dialog, view);
    }
}
