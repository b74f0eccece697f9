package com.tormeria;

import ai.whisper.uisp.dialog.CommonDialog;

import android.view.View;

/**
 * Throttled click handler whose action is the positive click of the listener of the dialog it was
 * built with.
 */
public final class CommonDialogClickListener implements ThrottleClickListener4 {

    public final CommonDialog dialog;

    public CommonDialogClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.handleClick(this, v);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
    @Override
    public final void onThrottleClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onPositiveClick(dialog);
        }
    }
}
