/*
 * Dialog fragment that shows a voice prompt and reports the user's choice to its host. onAttach
 * requires the host context to implement VoicePromptDialogListener and stores it; onCreateDialog
 * inflates the layout, picks the prompt text by the current user's gender and wires both buttons
 * to the static handlers, which call that listener; onStart then styles the window. Only the
 * confirm button goes through ThrottleClickHelper, so repeated taps on cancel each reach the
 * listener.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

import java.util.Objects;

/**
 * 语音提示弹窗
 */
public class VoicePromptDialog extends DialogFragment {

    public interface VoicePromptDialogListener {
        void onCancel();
        void onConfirm();
    }

    public TextView contentView;
    public Button cancelButton;

    public Button confirmButton;

    public VoicePromptDialogListener listener;

    /**
     * Both handlers need onAttach to have stored the listener first.
     */
    public static void onCancelClick(VoicePromptDialog dialog, View view) {
        dialog.listener.onCancel();
    }

    public static void onConfirmClick(VoicePromptDialog dialog, View view) {
        dialog.listener.onConfirm();
    }

    public static VoicePromptDialog newInstance() {
        return new VoicePromptDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A host that is not a listener fails here, at attach time, with a ClassCastException
            // naming the context, rather than later on a click.
            listener = (VoicePromptDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement VoicePromptDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.app_dialog_voice_prompt, null);
        this.contentView = contentView.findViewById(R.id.tv_content);
        this.cancelButton = contentView.findViewById(R.id.btn_cancel);
        this.confirmButton = contentView.findViewById(R.id.btn_confirm);

        // 当前用户
        TUser user = SelfUserManager.getInstance().getSelfUser();
        // 设置内容
        if (user != null && user.getGender() == 0) {
            // Gender 0 picks the female text; a missing user or any other gender value falls
            // through to the male text.
            this.contentView.setText(getString(R.string.app_voice_dialog_prompt_content_female));
        } else {
            this.contentView.setText(getString(R.string.app_voice_dialog_prompt_content_male));
        }

        // 设置按钮监听
        cancelButton.setOnClickListener(v -> onCancelClick(this, v));
        confirmButton.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onClick(View view) {
                ThrottleClickHelper.throttleClick(this, view);
            }

            @Override
            public void onThrottleClick(View clickedView) {
                onConfirmClick(VoicePromptDialog.this, clickedView);
            }
        });

        // The inflated view is the whole dialog content, with no title or built-in buttons, so the
        // two layout buttons are the only actions.
        return new AlertDialog.Builder(requireActivity())
                .setView(contentView)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // requireNonNull fails fast if this fragment has no dialog when it starts.
        Window window = Objects.requireNonNull(dialog).getWindow();
        window.setWindowAnimations(R.style.uikit_dialog_animation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Width is fixed at 300 dp in pixels while the height wraps the content; dimAmount 0.3
            // darkens what lies behind the dialog.
            params.width = PixelUtils.dpToPx(300.0f);
            params.dimAmount = 0.3f;
            window.setAttributes(params);
        }
    }
}
