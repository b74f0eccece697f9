/*
 * Shows a titled message with cancel and confirm buttons and passes each tap to an optional
 * ActionListener. Title, message and button texts start from string resources, can be changed
 * through setters at any time, and are applied in configureWindow. The hidden-buttons flag works
 * the same way.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.CommonWhiteCancelListener;
import com.tormeria.CommonWhiteConfirmListener;

public class CommonWhiteDialog extends BaseDialog {

    public ActionListener listener;

    public TextView titleView;

    public TextView contentView;

    public Button cancelButton;

    public Button confirmButton;

    public View bottomLine;

    public String title;

    /**
     * Kept as a CharSequence so styled or clickable spans survive into the content view.
     */
    public CharSequence message;

    public String cancelText;

    public String confirmText;

    /**
     * Records hideButtons or showButtons calls so configureWindow can apply them once the views
     * exist.
     */
    public boolean buttonsHidden;

    public CommonWhiteDialog(Activity context) {
        super(context);
        this.title = context.getString(R.string.app_common_dialog_title);
        this.cancelText = context.getString(R.string.app_common_cancel);
        this.confirmText = context.getString(R.string.app_common_confirm);
    }

    /**
     * Forwards a cancel tap to the listener's onCancel. It does nothing when no listener is set.
     */
    public static void onCancelClick(CommonWhiteDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }

    /**
     * Forwards a confirm tap to the listener's onConfirm. The view argument is unused.
     */
    public static void onConfirmClick(CommonWhiteDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_common_white;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);
        this.titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);
        this.cancelButton = findViewById(R.id.btn_cancel);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.bottomLine = findViewById(R.id.vw_bottom_line);

        cancelButton.setOnClickListener(new CommonWhiteCancelListener(this));
        confirmButton.setOnClickListener(new CommonWhiteConfirmListener(this));

        this.titleView.setText(title);
        this.contentView.setText(message);
        // Without this movement method, link spans in the message would display but not respond to
        // taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.cancelButton.setText(cancelText);
        this.confirmButton.setText(confirmText);

        // Only the cancel button and its divider are affected. Confirm stays visible either way.
        if (this.buttonsHidden) {
            cancelButton.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void hideButtons() {
        this.buttonsHidden = true;
        // cancelButton is null before configureWindow, so only the flag is stored. bottomLine is
        // assigned in the same step, so this one check covers both views.
        if (this.cancelButton != null ) {
            this.cancelButton.setVisibility(View.GONE);
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    public void showButtons() {
        this.buttonsHidden = false;
        if (this.cancelButton != null) {
            this.cancelButton.setVisibility(View.VISIBLE);
            this.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    public void setCancelText(@Nullable String cancelText) {
        this.cancelText = cancelText;
        if (this.cancelButton != null) {
            this.cancelButton.setText(cancelText);
        }
    }

    public void setConfirmText(@Nullable String confirmText) {
        this.confirmText = confirmText;
        if (this.confirmButton != null) {
            this.confirmButton.setText(confirmText);
        }
    }

    /**
     * Stores the message so it also shows if the views are built later. A null message clears the
     * text.
     */
    public void setMessageText(@Nullable CharSequence message) {
        this.message = message;
        if (this.contentView != null) {
            this.contentView.setText(message);
        }
    }

    public void setListener(@Nullable ActionListener listener) {
        this.listener = listener;
    }

    public void setTitleText(@Nullable String title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public interface ActionListener {
        void onConfirm(CommonWhiteDialog dialog);

        void onCancel(CommonWhiteDialog dialog);
    }
}
