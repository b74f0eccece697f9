/*
 * Resets a forgotten password using a phone number, an SMS code and a new password. The send-code
 * view starts its countdown as soon as a valid number is submitted and stops it again when sending
 * fails; a server error with code 6 switches to a captcha shown in a CaptchaDialog, whose success
 * callback restarts the countdown. Each field's text watcher rechecks all three inputs to enable
 * the confirm button, and confirming calls SelfUserManager.resetPassword, closing the screen on
 * success.
 */
package ai.whisper.love.ui.auth;

import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.CountdownTextView;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.ErrorHandler;
import com.tormeria.ApiException;
import com.tormeria.CaptchaDialog;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ServiceLocator;
import com.tormeria.PhoneValidator;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppConfigHolder;
import com.tormeria.SchedulerProvider;

/**
 * Implements the captcha dialog listener so that a passed captcha reports back to this screen.
 */
public class WangJiAct extends BasicActivity implements CaptchaDialog.CaptchaDialogListener {

    /**
     * The class-name prefix keeps the dialog tag apart from tags used by other screens.
     */
    public static final String TAG_PREFIX = WangJiAct.class.getName() + "_";
    public static final String CAPTCHA_TAG = TAG_PREFIX + "captcha";

    public ImageView returnButton;
    public CountdownTextView sendCodeView;
    public EditText phoneInput;
    public EditText codeInput;
    public EditText newPasswordInput;
    public ImageButton passwordToggle;
    /**
     * Flipped on each tap of passwordToggle; it starts false, so the first tap applies masked
     * input.
     */
    public boolean passwordVisible = false;
    public Button confirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.act_wangjimima;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        returnButton = findViewById(R.id.iv_return);
        phoneInput = findViewById(R.id.et_phone);
        sendCodeView = findViewById(R.id.ctv_code);
        codeInput = findViewById(R.id.et_code);
        newPasswordInput = findViewById(R.id.et_new_password);
        passwordToggle = findViewById(R.id.ibtn_new_password_visible);
        confirmButton = findViewById(R.id.btn_confirm);
        returnButton.setOnClickListener(v -> finish());
        // The countdown starts right after the request is sent, before any reply; the failure
        // paths in sendVerifyCode stop it.
        sendCodeView.setOnClickListener(v -> {
            String mobile = phoneInput.getText().toString().trim();
            if (PhoneValidator.isValidPhone(mobile)) {
                sendVerifyCode(mobile);
                sendCodeView.startCountdown();
            } else {
                ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_mobile_wrong);
            }
        });
        // Shows the remaining seconds, for example "(42s)".
        sendCodeView.setCountdownTextGenerator(view -> "(" + view.getCurrentSecond() + "s)");
        // All three watchers call the same check, so the button reflects every field after any
        // edit.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        newPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButton();
            }
        });
        // Each tap swaps between plain and masked text with the matching icon, then flips the
        // flag.
        passwordToggle.setOnClickListener(v -> {
            if (passwordVisible) {
                passwordToggle.setImageResource(R.drawable.mima_xianshi);
                newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordToggle.setImageResource(R.drawable.mima_buxianshi);
                newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
            // Puts the cursor back at the end of the text after the swap.
            Editable text = newPasswordInput.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        });
        confirmButton.setOnClickListener(v -> {
            // Phone and password are trimmed, but the code is passed exactly as typed.
            resetPassword(phoneInput.getText().toString().trim(), codeInput.getText().toString(), newPasswordInput.getText().toString().trim());
        });
    }

    /**
     * Stops the countdown whatever the outcome; on success it also shows a message and closes the
     * screen, while errors go to ErrorHandler and the screen stays open.
     */
    public final void resetPassword(String mobile, String code, String password) {
        SelfUserManager.getInstance().resetPassword(mobile, code, password)
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> {
                    sendCodeView.stopCountdown();
                })
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(g -> {
                    ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_login_reset_password_success);
                    sendCodeView.stopCountdown();
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    public final void sendVerifyCode(String mobile) {
        AppConfigHolder.getInstance().sendSmsCode(mobile, null, null)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(g -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_code_send_success));
                }, error -> {
                    // API error code 6 means a captcha is required: one is fetched and shown, and
                    // the countdown stops once that fetch ends.
                    if (error instanceof ApiException && ((ApiException) error).getCode() == 6) {
                        // need captcha
                        AppConfigHolder.getInstance().getCaptcha()
                                .observeOn(SchedulerProvider.mainThread())
                                .doFinally(() -> {
                                    sendCodeView.stopCountdown();
                                })
                                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(bean -> showCaptchaDialog(mobile, bean),
                                        ServiceLocator.getInstance(ErrorHandler.class)::onError);
                    } else {
                        // Any other failure stops the countdown at once and reports the error.
                        sendCodeView.stopCountdown();
                        ServiceLocator.getInstance(ErrorHandler.class).onError(error);
                    }
                });
    }

    /**
     * The mobile number is passed as the dialog's first argument; the tag lookup prevents a second
     * dialog, and showNow adds it synchronously so a repeat call finds it.
     */
    private void showCaptchaDialog(String area, CaptchaBean captchaBean) {
        if (getSupportFragmentManager().findFragmentByTag(CAPTCHA_TAG) == null) {
            CaptchaDialog instance = CaptchaDialog.newInstance(area, captchaBean);
            instance.showNow(getSupportFragmentManager(), CAPTCHA_TAG);
        }
    }

    public final void updateConfirmButton() {
        String phone = phoneInput.getText().toString().trim();
        String password = newPasswordInput.getText().toString().trim();
        // Phone and password are trimmed before their checks; the code only needs to be non-empty.
        if (PhoneValidator.isValidPhone(phone) && PhoneValidator.isValidPassword(password) && !TextUtils.isEmpty(codeInput.getText()) ) {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R.drawable.app_new_btn_bg);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R.drawable.app_new_btn_bg_gray);
        }
    }

    @Override
    public void onCaptchaSuccess(CaptchaDialog dialog) {
        ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_code_send_success));
        sendCodeView.startCountdown();
    }
}
