/*
 * Binds one HeaderEditTipDialog, fixed at construction, to a click callback; each throttled click
 * passes that dialog and the clicked view to the dialog's static close handler.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.HeaderEditTipDialog;

import android.view.View;

/**
 * Sends throttled clicks on the close button to HeaderEditTipDialog.onCloseClick.
 */
public final class HeaderEditTipCloseListener implements ThrottleClickListener4 {
    public final HeaderEditTipDialog dialog;

    public HeaderEditTipCloseListener(HeaderEditTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        HeaderEditTipDialog.onCloseClick(this.dialog, view);
    }
}
