/*
 * Passes clicks through ClickThrottle, which decides when onThrottleClick runs. That handler
 * forwards the clicked view to BindPhoneDialog.onHideKeyboardClick for the dialog given at
 * construction.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.BindPhoneDialog;

import android.view.View;

public final class BindPhoneDialogClickListener implements ThrottleClickListener4 {

    public final BindPhoneDialog dialog;

    public BindPhoneDialogClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public int getIntervalMillis() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View v) {
        BindPhoneDialog.onHideKeyboardClick(dialog, v);
    }
}
