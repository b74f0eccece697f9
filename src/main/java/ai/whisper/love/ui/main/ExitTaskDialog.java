/*
 * Opens a separate confirm dialog from the library ListDialog builder instead of relying on its
 * own layout's views. Confirming notifies the optional Listener and then dismisses this dialog,
 * while cancelling only dismisses it.
 */
package ai.whisper.love.ui.main;

import ai.whisper.uisp.dialog.BaseDialog;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ListDialog;

public class ExitTaskDialog extends BaseDialog {

    public interface Listener {
        void onConfirm(ExitTaskDialog dialog);
        void onCancel(ExitTaskDialog dialog);
    }


    public final double money;

    @Nullable
    public Listener listener;

    public ExitTaskDialog(@NonNull Activity activity, double money) {
        super(activity);
        this.money = money;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_exit_tips;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        ExitTaskDialog that = ExitTaskDialog.this;
        // A new confirm dialog is built and shown on every configureWindow call, and both of its
        // callbacks close this outer dialog so the two go away together.
        new ListDialog.DialogBuilder(getContext())
                .asConfirm("", "确定退出?", () -> {
                    // onConfirm runs before dismiss, so the listener sees the dialog while it is
                    // still showing.
                    if(listener != null) {
                        listener.onConfirm(that);
                    }
                    ExitTaskDialog.this.dismiss();
                },() -> {
                    ExitTaskDialog.this.dismiss();
                }).show();
    }

    /**
     * Only onConfirm is ever triggered from here; onCancel is never called by this class.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

}
