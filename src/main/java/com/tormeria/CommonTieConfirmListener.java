/*
 * Sends each click to ClickThrottle.throttleClick along with this listener. onThrottleClick passes
 * the held dialog and the view to CommonTieDialog.onConfirmClick, and ClickThrottle also supplies
 * the throttle interval.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonTieDialog;

import android.view.View;

public final class CommonTieConfirmListener implements ThrottleClickListener4 {

    public final CommonTieDialog dialog;

    public CommonTieConfirmListener(final CommonTieDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        CommonTieDialog.onConfirmClick(dialog, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
