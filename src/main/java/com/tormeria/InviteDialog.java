package com.tormeria;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells a user who was invited but has not bound the inviter yet to bind them; the bind button
 * opens the bind-code page. The host hears of the choice through the callback and of the close
 * through the dismiss listener.
 */
public class InviteDialog extends DialogFragment {
    @Nullable
    private DialogInterface.OnDismissListener onDismissListener;
    @Nullable
    private View.OnClickListener callback;

    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void setCallback(@Nullable View.OnClickListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage("填写邀请人的邀请码,绑定邀请关系")
                .setPositiveButton("去绑定", (dialog, which) -> {
                    if (callback != null) {
                        callback.onClick(null);
                    }
                    AppRouter.getInstance().openBindCode(requireActivity());
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
