package com.tormeria;

import ai.whisper.love.ui.user.widget.WechatWatchReportDialog;

import android.view.View;

/**
 * The report link of the WeChat watch-report dialog: goes to the dialog's confirm action, which
 * opens the report page.
 */
public final class WechatWatchReportReportListener implements ThrottleClickListener4 {
    public final WechatWatchReportDialog dialog;

    public WechatWatchReportReportListener(WechatWatchReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        WechatWatchReportDialog.onConfirmClick(dialog, v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getThrottleInterval(this);
    }
}
