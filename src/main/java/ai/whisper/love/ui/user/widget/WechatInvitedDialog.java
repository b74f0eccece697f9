/*
 * Shows a confirm-only dialog from the app_dialog_wechat_invited layout and passes a tap on its
 * confirm area to an optional ConfirmListener. The listener is set with setListener, and with none
 * set a tap does nothing.
 */
package ai.whisper.love.ui.user.widget;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.WechatInvitedConfirmListener;

public class WechatInvitedDialog extends BaseDialog {
    @Nullable
    public ConfirmListener listener;

    public LinearLayout confirmLayout;

    public WechatInvitedDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * Static entry point that forwards a confirm tap to the listener. The view argument is not
     * used, and the call returns quietly when no listener is set.
     */
    public static void onConfirmClick(WechatInvitedDialog dialog, View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_wechat_invited;
    }

    @Override
    public void configureWindow(Bundle contentView) {
        super.configureWindow(contentView);
        // The confirm area is looked up only here, so confirmLayout stays null until
        // configureWindow has run.
        this.confirmLayout = findViewById(R.id.ll_confirm);


        confirmLayout.setOnClickListener(new WechatInvitedConfirmListener(this));
    }

    public void setListener(@Nullable ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void onConfirm(WechatInvitedDialog dialog);
    }
}
