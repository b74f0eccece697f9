/*
 * Handles clicks through ThrottleClickListenerDefaults; each throttled click passes the held
 * ExitUnreadDialog to its confirm listener.
 */
package com.tormeria;

import ai.whisper.love.ui.main.ExitUnreadDialog;

import android.view.View;

public final class ExitUnreadClickListener implements ThrottleClickListener4 {
    public final ExitUnreadDialog dialog;

    public ExitUnreadClickListener(ExitUnreadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickListenerDefaults.onClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        // With no listener set, the throttled click does nothing.
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickListenerDefaults.getThrottleInterval(this);
    }
}
