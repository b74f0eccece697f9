/*
 * Tip dialog with a content text and a single confirm button. Content, confirm label and text
 * gravity can be set before or after the views exist. Each setter stores the value and applies it
 * to the view if one is present, and configureWindow applies the stored values once the views are
 * found. The label defaults to the common confirm string and the gravity to centered. Confirm only
 * forwards to the listener, so without one a click does nothing and the dialog stays open.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;

public class WechatTipDialog extends BaseDialog {

    public TextView contentView;
    public Button confirmButton;
    public String confirmText;
    public String content;
    public WechatTipDialogListener listener;
    /**
     * A Gravity constant applied to the content text, not to the dialog window.
     */
    public int gravity;

    public WechatTipDialog(Activity activity) {
        super(activity);
        confirmText = activity.getString(R.string.app_common_confirm);
        gravity = Gravity.CENTER;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_tip;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        contentView = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(view -> onConfirmClicked(this, view));
        // Applies whatever the setters stored before the views existed; content is null unless
        // setContent was called.
        contentView.setText(content);
        confirmButton.setText(confirmText);
        contentView.setGravity(gravity);
    }

    public void setContent(@Nullable String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
    }

    public void setConfirmText(@Nullable String confirmText) {
        this.confirmText = confirmText;
        if (confirmButton != null) {
            confirmButton.setText(confirmText);
        }
    }

    public void setListener(@Nullable WechatTipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog is not dismissed here; the listener must close it if needed.
     */
    public static void onConfirmClicked(WechatTipDialog dialog, View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    public interface WechatTipDialogListener {
        void onConfirm(WechatTipDialog dialog);
    }
}
