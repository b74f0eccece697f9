package com.tormeria;

import ai.whisper.love.ui.widget.CommonTipDialog;

import android.view.View;

/**
 * Throttled click on the tip dialog's confirm button, handed to CommonTipDialog.onConfirmClick.
 */
public final class CommonTipConfirmListener implements ThrottleClickListener4 {
    public final CommonTipDialog dialog;

    public CommonTipConfirmListener(CommonTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonTipDialog.onConfirmClick(dialog, view);
    }
}
