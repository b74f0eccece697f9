/*
 * Shows one message with a single confirm button and forwards a confirm tap to an optional
 * ConfirmListener. Message, button text and text gravity are kept in fields that configureWindow
 * applies, so the setters work both before and after the views exist.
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
import com.tormeria.CommonTipConfirmListener;

public class CommonTipDialog extends BaseDialog {

    public ConfirmListener listener;

    public TextView contentView;

    public Button confirmButton;

    public String message;

    public String confirmText;

    public int gravity;

    public CommonTipDialog(Activity context) {
        super(context);
        this.confirmText = context.getString(R.string.app_common_confirm);
        // By default the content is centered on both axes.
        this.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    }

    /**
     * Forwards the confirm tap to the listener. The view argument is not used, and a missing
     * listener makes this a no-op.
     */
    public static void onConfirmClick(CommonTipDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_common_tip;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);
        this.contentView = findViewById(R.id.tv_content);
        this.confirmButton = findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new CommonTipConfirmListener(this));

        // Applies values stored by setters called earlier. A message that was never set shows as
        // empty text.
        this.contentView.setText(this.message);
        this.confirmButton.setText(this.confirmText);
        this.contentView.setGravity(this.gravity);
    }

    public void setConfirmText(@Nullable String confirmText) {
        this.confirmText = confirmText;
        if (this.confirmButton != null) {
            this.confirmButton.setText(confirmText);
        }
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
        if (this.contentView != null) {
            this.contentView.setText(message);
        }
    }

    /**
     * Replaces the whole gravity value rather than adding flags. For example, passing
     * Gravity.START | Gravity.TOP drops the default centering entirely.
     */
    public void setContentGravity(int gravity) {
        this.gravity = gravity;
        if (this.contentView != null) {
            this.contentView.setGravity(gravity);
        }
    }

    public void setListener(@Nullable ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(CommonTipDialog dialog);
    }
}
