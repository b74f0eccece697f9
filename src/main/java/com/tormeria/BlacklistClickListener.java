/*
 * Shows a cancelable tip dialog when a view on the blacklist screen is clicked. Clicks first go
 * through the interface's default onClick, which decides when onThrottleClick runs.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.HeiMingDanAct;
import ai.whisper.love.ui.widget.CommonTipDialog;

import com.lychat.love.R;

import android.view.View;

public final class BlacklistClickListener implements ThrottleClickListener4 {
    public final HeiMingDanAct activity;
    public BlacklistClickListener(HeiMingDanAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Routes every click through the interface's default handling instead of opening the
        // dialog directly.
        ThrottleClickListener4.super.onClick(v);
    }

    @Override
    public final void onThrottleClick(View v) {
        // A new dialog is built on each accepted click; its only callback dismisses it, and the
        // null check covers the dialog argument being absent.
        CommonTipDialog tipDialog = new CommonTipDialog(activity);
        tipDialog.setTitle(R.string.app_apply_dialog_rm_block_title);
        tipDialog.setMessage(activity.getString(R.string.app_app_apply_dialog_rm_block_tips));
        tipDialog.setCancelable(true);
        tipDialog.setListener((dialog) -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        tipDialog.show();
    }
}
