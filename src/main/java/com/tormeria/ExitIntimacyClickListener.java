/*
 * Forwards clicks on a view to an exit-intimacy dialog's listener as a cancel. onClick passes each
 * click and this listener to ClickThrottle. The real action is in onThrottleClick. The click
 * interval is also taken from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.main.ExitIntimacyDialog;

import android.view.View;

public final class ExitIntimacyClickListener implements ThrottleClickListener4 {
    public final ExitIntimacyDialog dialog;

    public ExitIntimacyClickListener(ExitIntimacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        // The dialog's confirm view reports onCancel (see ExitIntimacyDialog); the same here.
        if (dialog.listener != null) {
            // When the dialog has no listener, the click does nothing.
            dialog.listener.onCancel(dialog);
        }
    }

    @Override
    public int getIntervalMillis() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
