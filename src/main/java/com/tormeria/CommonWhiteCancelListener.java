package com.tormeria;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.view.View;

/**
 * Throttled click on the white dialog's cancel button, handed to CommonWhiteDialog.onCancelClick.
 */
public final class CommonWhiteCancelListener implements ThrottleClickListener4 {
    public final CommonWhiteDialog dialog;

    public CommonWhiteCancelListener(CommonWhiteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonWhiteDialog.onCancelClick(dialog, view);
    }
}
