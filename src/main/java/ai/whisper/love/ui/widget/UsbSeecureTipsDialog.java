/*
 * Shows a tips dialog with a main message, an optional reason line, and three actions: cancel,
 * contact service (tv_kf) and confirm. content and reason are stored in fields, so the setters
 * work before the views exist and configureWindow copies them in once they do. Each action only
 * forwards to the listener when one is set, and the dialog never closes itself, so closing is up
 * to the listener.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.xuexiang.xui.widget.button.ButtonView;

public class UsbSeecureTipsDialog extends BaseDialog {
    public TextView contentView;
    public TextView reasonView;
    public ButtonView cancelButton;
    public ButtonView confirmButton;
    public UsbSeecureTipsDialog.UsbTipsListener listener;
    /**
     * Held so text set before the layout is built can be applied in configureWindow.
     */
    public String content;
    public String reason;

    @Override
    public int getContentLayoutId() {
        return R.layout.d_usb_seecure_tip;
    }

    public UsbSeecureTipsDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        contentView = findViewById(R.id.tv_content);
        reasonView = findViewById(R.id.tv_reason);
        // Kept local because only its click handler is needed.
        TextView kfView = findViewById(R.id.tv_kf);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        contentView.setText(content);
        reasonView.setText(reason);
        // The reason line is hidden when reason is null or empty and shown otherwise.
        reasonView.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onCancel(this);
            }
        });
        kfView.setOnClickListener(v -> {
            if (null != listener) {
                listener.onService(this);
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (null != listener) {
                listener.onConfirm(this);
            }
        });
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        // Before configureWindow the view is null, so only the field is updated and
        // configureWindow applies it later.
        if (null != contentView) {
            contentView.setText(content);
        }
    }

    public void setReason(@Nullable String reason) {
        this.reason = reason;
        if (null != reasonView) {
            reasonView.setText(reason);
            // Re-applies the visibility rule, so clearing the reason after display hides the line
            // again.
            reasonView.setVisibility(TextUtils.isEmpty(reason) ? View.GONE : View.VISIBLE);
        }
    }

    public void setListener(@Nullable UsbSeecureTipsDialog.UsbTipsListener listener) {
        this.listener = listener;
    }


    public interface UsbTipsListener {
        void onCancel(UsbSeecureTipsDialog dialog);

        void onService(UsbSeecureTipsDialog dialog);

        void onConfirm(UsbSeecureTipsDialog dialog);
    }
}
