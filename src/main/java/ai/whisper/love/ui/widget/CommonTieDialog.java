/*
 * Shows a titled message with cancel and confirm buttons and a "do not remind" toggle icon,
 * reporting button taps to an optional ActionListener. Its default title comes from
 * app_common_tie_dialog_title. Texts and the hidden-buttons flag live in fields, so setters work
 * before and after configureWindow. Toggling the icon writes a timestamp under giftTodayNotTips in
 * a SharedPreferences file of that name, which CommonGiftSendDialog also writes. isAgreed exposes
 * the in-memory toggle state to the caller.
 */
package ai.whisper.love.ui.widget;

import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.CommonTieAgreeListener;
import com.tormeria.CommonTieConfirmListener;
import com.tormeria.CommonTieDialogClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonTieDialog extends BaseDialog {

    /**
     * This string is both the preferences file name and the key, and it matches the one used by
     * CommonGiftSendDialog.
     */
    public static final String TODAY_NOT_TIPS_KEY = "giftTodayNotTips";

    public ActionListener listener;

    public TextView titleView;

    public TextView contentView;

    public Button cancelButton;

    public Button confirmButton;

    public View bottomLine;

    public String title;

    public CharSequence message;

    public String cancelText;

    public String confirmText;

    public boolean agreed = false;

    public ImageView agreeIcon;

    /**
     * The flag is kept so a hideButtons call made before the views exist is applied in
     * configureWindow.
     */
    public boolean buttonsHidden;

    public CommonTieDialog(Activity context) {
        super(context);
        this.title = context.getString(R.string.app_common_tie_dialog_title);
        this.cancelText = context.getString(R.string.app_common_cancel);
        this.confirmText = context.getString(R.string.app_common_confirm);
    }

    public static void onCancelClick(CommonTieDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }

    public static void onConfirmClick(CommonTieDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    /**
     * Inverts the toggle. setAgreed handles the icon and the stored timestamp.
     */
    public static void onAgreeClick(CommonTieDialog dialog, View view) {
        dialog.setAgreed(!dialog.agreed);
    }

    /**
     * An unchanged value returns immediately, so the icon and preferences change only when the
     * state really flips.
     */
    private void setAgreed(boolean agreed) {
        if (this.agreed == agreed) {
            return;
        }
        this.agreed = agreed;
        int res = agreed ? R.mipmap.app_login_is_agree_ok_start : R.mipmap.app_login_is_agree_no_start;
        ImageLoader.getInstance().loadResourceImage(this.getContext(), res, this.agreeIcon, null);

        SharedPreferences.Editor edit = getActivity().getSharedPreferences(TODAY_NOT_TIPS_KEY, Context.MODE_PRIVATE).edit();
        if (agreed) {
            // 当天不再提示
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());
            calendar.setTime(new Date());
            // The hour is kept and only the smaller fields are zeroed before adding a day. For
            // example, 09:05:30.200 is stored as 09:00:00.000 on the following day, in epoch
            // milliseconds.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            edit.putLong(TODAY_NOT_TIPS_KEY, calendar.getTime().getTime());
        } else {
            // Clearing the toggle writes 0 instead of deleting the key.
            edit.putLong(TODAY_NOT_TIPS_KEY, 0);
        }
        edit.apply();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_common_tie_tips;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);
        this.titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);
        this.cancelButton = findViewById(R.id.btn_cancel);
        this.confirmButton = findViewById(R.id.btn_confirm);
        this.bottomLine = findViewById(R.id.vw_bottom_line);
        this.agreeIcon = findViewById(R.id.iv_is_agree);

        this.agreeIcon.setOnClickListener(new CommonTieAgreeListener(this));

        // Since agreed starts false and setAgreed skips unchanged values, this call does something
        // only if agreed is already true; then it resets the flag, icon and stored time.
        this.setAgreed(false);

        cancelButton.setOnClickListener(new CommonTieDialogClickListener(this));
        confirmButton.setOnClickListener(new CommonTieConfirmListener(this));

        this.titleView.setText(title);
        this.contentView.setText(message);
        // Needed for clickable spans in the message to receive taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.cancelButton.setText(cancelText);
        this.confirmButton.setText(confirmText);

        // Restores a visibility choice made through hideButtons or showButtons before
        // configureWindow. The confirm button is never hidden.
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
        // The views are null until configureWindow, so only the flag is recorded then. bottomLine
        // is set alongside cancelButton, so one check covers both.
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

    /**
     * Returns the in-memory toggle, not the stored preference, so a newly built dialog reports
     * false even when a future timestamp is saved.
     */
    public boolean isAgreed() {
        return agreed;
    }

    public interface ActionListener {
        void onCancel(CommonTieDialog dialog);

        void onConfirm(CommonTieDialog dialog);
    }
}
