/*
 * Captures one dialog at construction; every click that passes the throttle reaches the dialog's
 * static certify handler with that dialog and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;

import android.view.View;

/**
 * Throttled click handed to AutoGreetRestrictDialog.onCertifyClick.
 */
public final class CertifyClickListener implements ThrottleClickListener4 {
    public final AutoGreetRestrictDialog owner;

    public CertifyClickListener(AutoGreetRestrictDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        AutoGreetRestrictDialog.onCertifyClick(owner, view);
    }
}
