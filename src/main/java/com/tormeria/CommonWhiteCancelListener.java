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
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonWhiteDialog.onCancelClick(dialog, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
