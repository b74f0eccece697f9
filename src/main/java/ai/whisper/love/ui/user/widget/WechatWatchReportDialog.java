/*
 * Shows a fixed message with a confirm button and a report link. Each tap goes to an optional
 * ReportListener, which has one method per action. The message is set at construction and written
 * into the content view when the window is configured.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ReportClickListener;
import com.tormeria.WechatWatchReportReportListener;

public class WechatWatchReportDialog extends BaseDialog {
    public final String message;

    @Nullable
    public ReportListener listener;

    public TextView contentView;
    public Button confirmButton;
    public TextView reportView;

    public WechatWatchReportDialog(@NonNull Activity activity, String message) {
        super(activity);
        this.message = message;
    }

    /**
     * Forwards a report tap to the listener's onReport. It does nothing when no listener is set.
     */
    public static void onReportClick(WechatWatchReportDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onReport(dialog);
        }
    }

    /**
     * Forwards a confirm tap to the listener's onConfirm. The view argument is not used.
     */
    public static void onConfirmClick(WechatWatchReportDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_watch_report;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);

        this.contentView = findViewById(R.id.tv_content);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.reportView = findViewById(R.id.tv_report);

        // message is final, so the shown text cannot change after construction. A null message
        // leaves the view empty.
        this.contentView.setText(this.message);

        confirmButton.setOnClickListener(new ReportClickListener(this));
        reportView.setOnClickListener(new WechatWatchReportReportListener(this));
    }

    public void setListener(@Nullable ReportListener listener) {
        this.listener = listener;
    }

    public interface ReportListener {
        void onReport(WechatWatchReportDialog dialog);

        void onConfirm(WechatWatchReportDialog dialog);
    }
}
