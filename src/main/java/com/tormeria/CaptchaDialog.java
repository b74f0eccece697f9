/*
 * Builds the dialog in code: the captcha picture sits above a text field, with OK and Cancel
 * buttons. newInstance puts the phone in the arguments and keeps the captcha bean only in a field.
 * OK runs submit, which requests a new SMS code with the phone, the captcha id and the typed text.
 * On success it tells the host and closes; errors go to the shared ErrorHandler.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.uisp.util.ImageLoader;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;

/**
 * Asks for the picture code the server wants before it sends an SMS code, then requests the SMS
 * code again with it. The host activity, when it is a CaptchaDialogListener, is told of success.
 */
public class CaptchaDialog extends DialogFragment {

    /**
     * Implemented by the host activity; onCaptchaSuccess runs before the dialog dismisses itself.
     */
    public interface CaptchaDialogListener {
        void onCaptchaSuccess(CaptchaDialog dialog);
    }

    public static final String ARG_PHONE = "phone";

    @Nullable
    public CaptchaBean captchaBean;
    public EditText codeInput;

    /**
     * The phone goes into the arguments bundle, which submit reads back through requireArguments.
     */
    public static CaptchaDialog newInstance(String phone, CaptchaBean captchaBean) {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        dialog.setArguments(args);
        dialog.captchaBean = captchaBean;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        codeInput = new EditText(requireContext());
        codeInput.setHint(R.string.app_login_code_verify);
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(requireContext());
        content.addView(picture);
        content.addView(codeInput);
        // A null bean passes a null URL to the loader instead of failing here.
        ImageLoader.getInstance().loadImagePlaceholder(requireContext(), captchaBean == null ? null : captchaBean.getUrl(), picture, 0, null);
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, (d, which) -> dismiss())
                .create();
        // The confirm button is bound after showing, so a wrong code keeps the dialog open.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> submit()));
        return dialog;
    }

    public final void submit() {
        // Trimmed so that a code of only spaces counts as empty and is rejected below without a
        // request.
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_login_code_verify);
            return;
        }
        String phone = requireArguments().getString(ARG_PHONE);
        // Observed on the main thread because the success path touches the activity and dismisses;
        // the subscription is bound to this fragment's ON_DESTROY event.
        AppConfigHolder.getInstance()
                .requestVerifyCode(phone, captchaBean == null ? null : captchaBean.getCaptchaId(), code)
                .observeOn(SchedulerProvider.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verifyBean -> {
                    // On success the host hears of it only if it implements the listener, and the
                    // dialog closes whether or not it does.
                    if (getActivity() instanceof CaptchaDialogListener) {
                        ((CaptchaDialogListener) getActivity()).onCaptchaSuccess(this);
                    }
                    dismiss();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
    }
}
