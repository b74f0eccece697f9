package com.tormeria;

import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.view.View;

/**
 * Throttled click on the white dialog's confirm button, handed to CommonWhiteDialog.onConfirmClick.
 */
public final class CommonWhiteConfirmListener implements ThrottleClickListener4 {
    public final CommonWhiteDialog dialog;

    public CommonWhiteConfirmListener(CommonWhiteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonWhiteDialog.onConfirmClick(dialog, view);
    }
}
