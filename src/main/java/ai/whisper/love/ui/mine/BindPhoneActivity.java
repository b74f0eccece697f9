/*
 * Runs the phone-binding screen in one of three modes held in type: first binding (0), verifying
 * the current number (1) and binding a new number with a token (2). Mode, phone and token come
 * from the launch extras, or from the saved state after recreation, and onSaveInstanceState writes
 * them back under the same keys. Clicks pass through ThrottleClickHelper into onThrottleClick,
 * which either requests a verification code or validates and submits. Verifying in mode 1 yields a
 * token and reopens this screen in mode 2, so changing a number takes two passes. Requesting a
 * code can divert into a captcha dialog whose success callback restarts the countdown.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.center.http.modules.base.user.mine.beans.VerifyPhoneBean;
import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.CountdownTextView;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.lychat.love.R;
import com.tormeria.ApiException;
import com.tormeria.AppConfig;
import com.tormeria.CaptchaDialog;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.LifecycleTransformer;
import com.tormeria.Navigator;
import com.tormeria.PhoneValidator;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.tormeria.ThrottleClickHelper;
import com.tormeria.ThrottleClickListener4;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class BindPhoneActivity extends BasicActivity implements ThrottleClickListener4, CaptchaDialog.CaptchaDialogListener {
    public static final String CLASS_NAME = BindPhoneActivity.class.getName();
    public static final String EXTRA_TYPE = CLASS_NAME + ".Type";
    public static final String EXTRA_PHONE = CLASS_NAME + ".Phone";
    public static final String EXTRA_TOKEN = CLASS_NAME + ".token";

    public static final String EXTRA_PREFIX = CLASS_NAME + "_";
    /**
     * Fragment tag that showCaptchaDialog uses to find a captcha dialog that is already showing.
     */
    public static final String CAPTCHA_TAG = EXTRA_PREFIX + "captcha";

    public CustomActionBar actionBar;
    public EditText phoneInput;
    public EditText codeInput;
    public CountdownTextView countdownView;
    public RoundButton confirmButton;

    public int type;   // 0 首次绑定；1 验证老手机，2 绑定新手机号
    public String phone;
    public String token;

    /**
     * phone matters only in mode 1, where it is prefilled; token matters only in mode 2, where it
     * is sent with the new number.
     */
    public static Bundle buildArgs(int type, @Nullable String phone, String token) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putString(EXTRA_PHONE, phone);
        args.putString(EXTRA_TOKEN, token);
        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bind_phone;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView(@Nullable Bundle savedInstanceState) {
        super.initBeforeView(savedInstanceState);
        // Saved state takes precedence over the intent extras. Both use the same keys, so either
        // source fills all three fields. On first launch the extras must be present, since getInt
        // is called on the bundle directly.
        Bundle bundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        type = bundle.getInt(EXTRA_TYPE);
        phone = bundle.getString(EXTRA_PHONE);
        token = bundle.getString(EXTRA_TOKEN);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_code);
        countdownView = findViewById(R.id.ctv_code);
        confirmButton = findViewById(R.id.btn_confirm);
        countdownView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Shows the remaining seconds during the countdown, for example "(42s)".
        countdownView.setCountdownTextGenerator(view -> "(" + view.getCurrentSecond() + "s)");

        // Mode 1 locks the field to the known number so only the code can be typed; modes 0 and 2
        // leave it empty and editable.
        if (type == 0) {
            actionBar.setStyle(getString(R.string.app_bind_phone_title));
        } else if (type == 1) {
            actionBar.setStyle(getString(R.string.app_mine_modify_bind_phone_title));
            confirmButton.setText(R.string.app_mine_modify_bind_phone_next);
            phoneInput.setText(phone);
            phoneInput.setEnabled(false);
        } else {
            actionBar.setStyle(getString(R.string.app_mine_modify_bind_phone_title));
        }

        // Watchers are attached after the mode-1 prefill, so setting that number does not run
        // updateConfirmButton.
        bindTextWatchers();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, type);
        outState.putString(EXTRA_PHONE, phone);
        outState.putString(EXTRA_TOKEN, token);
    }

    @Override
    public void onClick(View v) {
        // Raw clicks from both views go to ThrottleClickHelper with this listener;
        // throttleInterval supplies the interval it uses.
        ThrottleClickHelper.throttleClick(this, v);
    }

    @Override
    public void onThrottleClick(View v) {
        int id = v.getId();
        if (id == R.id.ctv_code) {
            sendCode();
        } else if (id == R.id.btn_confirm) {
            // The button's clickable state is not relied on, because validateInput re-checks the
            // phone format and the code on every accepted click.
            if (validateInput()) {
                submit(type);
            }
        }
    }

    public final void bindTextWatchers() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                updateConfirmButton();
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                updateConfirmButton();
            }
        });
    }

    /**
     * Toggles clickable rather than enabled, so the button keeps its normal look; both trimmed
     * fields must be non-empty.
     */
    public final void updateConfirmButton() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (StringUtils5.isEmpty(phone) || StringUtils5.isEmpty(code)) {
            confirmButton.setClickable(false);
        } else {
            confirmButton.setClickable(true);
        }
    }

    /**
     * The countdown starts before the request so the view responds at once; each failure path
     * shown below stops it again.
     */
    public final void sendCode() {
        String phoneT = phoneInput.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(phoneT)) {
            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_bind_phone_input_correct_phone);
            return;
        }
        countdownView.startCountdown();
        AppConfig.getInstance().verifyPhoneCaptcha(phoneT, null, null)
                .observeOn(SchedulerProvider.mainThread())
                .compose(LifecycleTransformer.bind(LifecycleProvider.until(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(requestCodeBean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(BindPhoneActivity.this.getString(R.string.app_login_code_send_success));
                }, throwable -> {
                    // Error code 6 leads to a captcha fetch instead of an error message.
                    // stopCountdown runs in doFinally whether the fetch succeeds or fails, and the
                    // dialog receives the phone the user typed.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 6) {
                        AppConfig.getInstance().fetchCaptcha()
                                .observeOn(SchedulerProvider.mainThread())
                                .doFinally(countdownView::stopCountdown)
                                .compose(LifecycleTransformer.bind(LifecycleProvider.until(BindPhoneActivity.this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(captcha -> {
                                    showCaptchaDialog(phoneT, captcha);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::error);
                    } else {
                        countdownView.stopCountdown();
                        ServiceLocator.getInstance(ErrorHandler.class).error(throwable);
                    }
                });
    }

    public final boolean validateInput() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (!PhoneValidator.isValidPhone(phone)) {
            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_bind_phone_input_correct_phone);
            return false;
        }
        if (StringUtils5.isEmpty(code)) {
            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_bind_phone_input_code);
            return false;
        }
        return true;
    }

    /**
     * In mode 1, newPhone holds the prefilled current number. These requests are bound with
     * LifecycleProvider.from(this) and show no loading dialog. Modes 0 and 2 finish only when the
     * server reports true. Mode 1 finishes after launching mode 2 with the returned token and no
     * phone.
     */
    public final void submit(int type) {
        String newPhone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();

        if (type == 0) {
            SelfUserManager.getInstance()
                    .bindPhone(newPhone, code).observeOn(SchedulerProvider.mainThread())
                    .compose(LifecycleTransformer.bind(LifecycleProvider.from(this)))
                    .subscribe(success -> {
                        if (success) {
                            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_bind_phone_bind_success);
                            finish();
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::error);
        } else if (type == 1) {
            SelfUserManager.getInstance()
                    .verifyPhone(newPhone, code).observeOn(SchedulerProvider.mainThread())
                    .compose(LifecycleTransformer.bind(LifecycleProvider.from(this)))
                    .subscribe((VerifyPhoneBean bean) -> {
                        Navigator.instance().openBindPhone(this, 2, null, bean.getToken());
                        finish();
                    }, ServiceLocator.getInstance(ErrorHandler.class)::error);
        } else if (type == 2) {
            SelfUserManager.getInstance()
                    .bindPhoneWithToken(newPhone, code, token).observeOn(SchedulerProvider.mainThread())
                    .compose(LifecycleTransformer.bind(LifecycleProvider.from(this)))
                    .subscribe(success -> {
                        if (success) {
                            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_bind_phone_change_success);
                            finish();
                        }
                    }, ServiceLocator.getInstance(ErrorHandler.class)::error);
        }
    }

    private void showCaptchaDialog(String phone, CaptchaBean captcha) {
        Fragment pre = getSupportFragmentManager().findFragmentByTag(CAPTCHA_TAG);
        // showNow commits immediately, so a second request that arrives while the first dialog is
        // still showing finds it by tag and shows nothing.
        if (pre == null) {
            CaptchaDialog.newInstance(phone, captcha).showNow(getSupportFragmentManager(), CAPTCHA_TAG);
        }
    }

    @Override
    public int throttleInterval() {
        return ThrottleClickHelper.interval(this);
    }

    @Override
    public void onCaptchaSuccess(CaptchaDialog dialog) {
        // Listener callback from CaptchaDialog: it repeats the code-sent message and restarts the
        // countdown that was stopped when the captcha was fetched.
        ServiceLocator.getInstance(ErrorHandler.class).info(BindPhoneActivity.this.getString(R.string.app_login_code_send_success));
        countdownView.startCountdown();
    }

}
