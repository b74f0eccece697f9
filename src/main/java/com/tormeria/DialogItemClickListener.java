/*
 * Connects item clicks in a CommonListSelectionDialog list to that dialog: onItemClick passes
 * every click to ItemClickThrottle together with this listener instead of acting directly, and
 * onItemSelected dismisses the dialog and reports the position to the dialog's listener when one
 * is set. The throttle interval also comes from ItemClickThrottle.
 */
package com.tormeria;

import ai.whisper.uisp.dialog.CommonListSelectionDialog;

import android.view.View;

public final class DialogItemClickListener implements ClickListenerWrapper {
    public final CommonListSelectionDialog dialog;

    public DialogItemClickListener(CommonListSelectionDialog commonListSelectionDialog) {
        this.dialog = commonListSelectionDialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        ItemClickThrottle.throttleItemClick(this, baseQuickAdapter, view, i);
    }

    @Override
    public final void onItemSelected(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // As the dialog's own item click: dismiss first, then report the position.
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onItemSelected(this.dialog, i);
        }
    }

    @Override
    public int throttleInterval() {
        return ItemClickThrottle.throttleInterval(this);
    }
}
