/*
 * Binds one HeaderEditTipDialog, fixed at construction, to a click callback; each throttled click
 * passes that dialog and the clicked view to the dialog's static confirm handler.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.HeaderEditTipDialog;

import android.view.View;

/**
 * Sends throttled clicks on the confirm button to HeaderEditTipDialog.onConfirmClick.
 */
public final class HeaderEditTipConfirmListener implements ThrottleClickListener4 {
    public final HeaderEditTipDialog dialog;

    public HeaderEditTipConfirmListener(HeaderEditTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View view) {
        HeaderEditTipDialog.onConfirmClick(this.dialog, view);
    }
}
