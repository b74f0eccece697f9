package com.tormeria;

import ai.whisper.love.ui.widget.CommonTieDialog;

import android.view.View;

/**
 * Clicks go through ClickThrottle.throttleClick. Only onThrottleClick forwards to the dialog's
 * agree handler, which toggles the tick.
 */
public final class CommonTieAgreeListener implements ThrottleClickListener4 {

    public final CommonTieDialog dialog;

    public CommonTieAgreeListener(final CommonTieDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonTieDialog.onAgreeClick(dialog, view);
    }
}
