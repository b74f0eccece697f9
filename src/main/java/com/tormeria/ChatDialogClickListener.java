/*
 * Sends clicks through ClickThrottle. When a click gets through, it opens MessageFragment's custom
 * drawer for the held fragment and the clicked view.
 */
package com.tormeria;

import android.view.View;

public final class ChatDialogClickListener implements ThrottleClickListener4 {

    public final MessageFragment dialog;

    public ChatDialogClickListener(
            MessageFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        MessageFragment.showCustomDrawer(this.dialog, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getThrottleInterval(this);
    }
}
