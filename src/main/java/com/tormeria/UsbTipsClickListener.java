/*
 * onClick passes each click with this listener to ClickThrottle.throttleClick. getThrottleId takes
 * its value from ClickThrottle.getIntervalMillis.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.UsbSeecureTipsDialog;

import android.view.View;

/**
 * Sends throttled confirm clicks to the listener of the UsbSeecureTipsDialog held here.
 */
public final class UsbTipsClickListener implements ThrottleClickListener4 {
    public final UsbSeecureTipsDialog dialog;

    public UsbTipsClickListener(UsbSeecureTipsDialog usbSeecureTipsDialog) {
        this.dialog = usbSeecureTipsDialog;
    }

    @Override
    public int getThrottleId() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        // The listener is read from the dialog at click time, so one set after construction is
        // used, and a null listener makes the click do nothing.
        if (null != this.dialog.listener) {
            this.dialog.listener.onConfirm(this.dialog);
        }
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }
}
