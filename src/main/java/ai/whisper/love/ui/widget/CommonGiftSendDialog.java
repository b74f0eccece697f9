/*
 * Shows a titled message with cancel and confirm buttons plus a "do not remind" toggle icon, and
 * passes button taps to an optional ActionListener. Texts and the hidden-buttons flag are kept in
 * fields, so setters called before the window is configured take effect in configureWindow, while
 * later calls update the views directly. Toggling the icon saves a timestamp under
 * giftTodayNotTips in a SharedPreferences file of the same name. CommonTieDialog writes the same
 * file and key, so either dialog overwrites the other's value.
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
import com.tormeria.CommonGiftConfirmListener;
import com.tormeria.CommonGiftSendDialogClickListener;
import com.tormeria.GiftSendClickListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CommonGiftSendDialog extends BaseDialog {

    /**
     * This string serves both as the SharedPreferences file name and as the key inside it.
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

    /**
     * The value persists across configureWindow calls, and only setAgreed changes it.
     */
    public boolean agreed = false;

    public ImageView agreeIcon;

    /**
     * The flag is remembered so that hideButtons called before configureWindow still takes effect
     * once the views exist.
     */
    public boolean buttonsHidden;

    public CommonGiftSendDialog(Activity context) {
        super(context);
        this.title = context.getString(R.string.app_common_dialog_title);
        this.cancelText = context.getString(R.string.app_common_cancel);
        this.confirmText = context.getString(R.string.app_common_confirm);
    }

    public static void onConfirmClick(CommonGiftSendDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    /**
     * Flips the toggle. setAgreed then updates the icon and the stored timestamp.
     */
    public static void onAgreeClick(CommonGiftSendDialog dialog, View view) {
        dialog.setAgreed(!dialog.agreed);
    }

    public static void onCancelClick(CommonGiftSendDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel(dialog);
        }
    }

    /**
     * Returns at once when the state is unchanged, so the icon load and the preference write
     * happen only on a real toggle.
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
            // Only seconds, minutes and milliseconds are cleared before one day is added. At
            // 14:37:12.500 the stored value is the epoch milliseconds of 14:00:00.000 on the next
            // day, in the default time zone.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            edit.putLong(TODAY_NOT_TIPS_KEY, calendar.getTime().getTime());
        } else {
            // Turning the toggle off stores 0 rather than removing the key.
            edit.putLong(TODAY_NOT_TIPS_KEY, 0);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_common_gift_send_tips;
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

        this.agreeIcon.setOnClickListener(new CommonGiftSendDialogClickListener(this));

        // Because setAgreed ignores an unchanged value, this call has an effect only when agreed
        // is already true. In that case it clears the flag, the icon and the stored time.
        this.setAgreed(false);

        cancelButton.setOnClickListener(new GiftSendClickListener(this));
        confirmButton.setOnClickListener(new CommonGiftConfirmListener(this));

        this.titleView.setText(title);
        this.contentView.setText(message);
        // Lets clickable spans in the message respond to taps.
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.cancelButton.setText(cancelText);
        this.confirmButton.setText(confirmText);

        // Applies a hideButtons or showButtons call made before the views existed. Only the cancel
        // button and the divider are toggled; confirm always stays visible.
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
        // Before configureWindow the views are null, so only the flag is set. bottomLine is
        // assigned together with cancelButton, so checking one covers both.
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

    public interface ActionListener {
        void onCancel(CommonGiftSendDialog dialog);

        void onConfirm(CommonGiftSendDialog dialog);
    }
}
