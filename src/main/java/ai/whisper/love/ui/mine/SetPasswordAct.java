/*
 * Screen where the user types a new password twice. Each text field has an eye icon that toggles
 * masking, and the submit button is enabled only while both fields are non-blank after trimming.
 * Clicks pass through the click throttle and come back in onThrottleClick, which dispatches by
 * view id. Submitting first checks the input on the device: it must be non-empty, must meet the
 * password rule, and both entries must be equal. The first failed check shows a toast. The
 * password then goes to the self-user manager, and the screen closes when that reports success.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ClickThrottle;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PhoneValidator;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringUtils5;
import com.tormeria.ThrottleClickListener4;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class SetPasswordAct extends BasicActivity implements ThrottleClickListener4 {
    public CustomActionBar actionBar;
    public EditText passwordInput;
    public ImageView passwordToggle;
    public EditText confirmInput;
    public ImageView confirmToggle;
    public RoundButton submitButton;

    /**
     * Per-field visibility flags. The click handler flips a flag before redrawing its field, so
     * the flag and the icon stay in step.
     */
    public boolean passwordVisible = false;
    public boolean confirmVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_set_pwd;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onClick(View v) {
        // Forwards to the throttle helper. Accepted clicks arrive back in onThrottleClick.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public void onThrottleClick(View v) {
        int id = v.getId();

        // Each toggle branch returns, so a click on an eye icon never falls through to submission.
        if (id == R.id.iv_set_pwd) {
            passwordVisible = !passwordVisible;
            togglePasswordVisibility(passwordVisible, passwordInput, passwordToggle);
            return;
        }
        if (id == R.id.iv_confirm_pwd) {
            confirmVisible = !confirmVisible;
            togglePasswordVisibility(confirmVisible, confirmInput, confirmToggle);
            return;
        }
        // Because of the short-circuit &&, validateInput runs only for the submit button, and its
        // toasts explain any refusal.
        if (id == R.id.btn_confirm
                && validateInput()) {
            submitPassword();
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        passwordInput = findViewById(R.id.et_set_pwd);
        passwordToggle = findViewById(R.id.iv_set_pwd);
        confirmInput = findViewById(R.id.et_confirm_pwd);
        confirmToggle = findViewById(R.id.iv_confirm_pwd);
        submitButton = findViewById(R.id.btn_confirm);

        // This activity is the single listener for all three clickable views.
        passwordToggle.setOnClickListener(this);
        confirmToggle.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        actionBar.setStyle(getString(R.string.app_mine_set_pwd_title));

        // Both watchers recompute the button state after every edit of either field, since the
        // rule depends on both values.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Both trimmed texts must be non-empty. For example, "abc" with "  " leaves the button
     * disabled. Matching and format are checked later, in validateInput.
     */
    private void updateSubmitButton() {
        String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        boolean enabled = !StringUtils5.isEmpty(password)
                && !StringUtils5.isEmpty(confirm);
        submitButton.setEnabled(enabled);
    }

    /**
     * The checks run in a fixed order and stop at the first failure: empty password, then the
     * format rule, then equality with the confirmation. All of them use trimmed text, so leading
     * and trailing spaces are ignored.
     */
    private boolean validateInput() {
        String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();

        if (StringUtils5.isEmpty(password)) {
            ServiceLocator.getInstance(ErrorHandler.class)
                    .showToast(R.string.app_mine_set_pwd_input_pwd);
            return false;
        }
        if (!PhoneValidator.isValidPassword(password)) {
            ServiceLocator.getInstance(ErrorHandler.class)
                    .showToast(R.string.app_mine_modify_pwd_input_limit);
            return false;
        }
        if (!StringUtils5.isEqual(password, confirm)) {
            ServiceLocator.getInstance(ErrorHandler.class)
                    .showToast(R.string.app_mine_modify_pwd_input_err);
            return false;
        }
        return true;
    }

    /**
     * Swaps both the eye icon and the transformation. The hide-returns method shows plain text,
     * and the password method masks it.
     */
    public void togglePasswordVisibility(boolean visible,
                                         EditText input,
                                         ImageView toggle) {
        if (visible) {
            ImageLoader.getInstance().loadResourceImage(this, R.mipmap.app_modify_pwd_visible, toggle, null);
            input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            ImageLoader.getInstance().loadResourceImage(this, R.mipmap.app_modify_pwd_invisible, toggle, null);
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Switching the transformation re-sets the text, so the cursor is put back after the last
        // character.
        input.setSelection(input.getText().toString().length());
    }

    /**
     * Sends only the trimmed password, because validateInput has already required the confirmation
     * to match it. The result is observed on the main thread and bound to this activity's
     * lifecycle. On false the screen stays open; errors go to the error handler.
     */
    public final void submitPassword() {
        String password = passwordInput.getText().toString().trim();
        SelfUserManager.getInstance()
                .verifyPassword(password)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from(this)))
                .subscribe(success -> {
                    if (success) {
                        finish();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::onError);
    }

    @Override
    public int getThrottleInterval() {
        // The throttle reads this interval to decide which clicks to accept.
        return ClickThrottle.getIntervalMillis(this);
    }
}
