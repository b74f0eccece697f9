/*
 * Routes each click through ThrottleClickHelper, whose onThrottleClick callback passes the held
 * dialog and the view to WechatWatchReportDialog's static onReportClick. The throttle interval
 * also comes from the helper.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.WechatWatchReportDialog;

import android.view.View;

public final class ReportClickListener implements ThrottleClickListener4 {
    public final WechatWatchReportDialog dialog;

    public ReportClickListener(WechatWatchReportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        WechatWatchReportDialog.onReportClick(dialog, v);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getThrottleInterval(this);
    }
}
