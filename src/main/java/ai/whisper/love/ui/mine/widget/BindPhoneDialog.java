/*
 * Dialog that binds a phone number to the current user through a verification code. Tapping the
 * countdown view runs sendCode, which checks the trimmed number, starts the countdown at once and
 * requests a code. If the request fails with API code 6, it fetches a captcha and opens
 * CaptchaDialog. The countdown stops whether that fetch succeeds or fails, and onCaptchaSuccess
 * starts it again. Confirm checks that phone and code are not empty, calls bindPhone, and
 * dismisses only on a true result. The overridden setOnDismissListener passes each dismiss on to
 * both the given listener and the BindPhoneCallback.
 */
package ai.whisper.love.ui.mine.widget;

import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.love.ui.mine.BindPhoneActivity;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.dialog.BaseDialog;
import ai.whisper.uisp.view.CountdownTextView;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lychat.love.R;
import com.tormeria.ApiException;
import com.tormeria.AppConfigHolder;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.CaptchaDialog;
import com.tormeria.CustomerServiceManager;
import com.tormeria.Disposable3;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.PhoneValidator;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ThrottleClickListener4;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

public class BindPhoneDialog extends BaseDialog implements CaptchaDialog.CaptchaDialogListener {

    /**
     * The captcha fragment tag is built from BindPhoneActivity's class name. showCaptchaDialog
     * uses it to find an existing captcha dialog.
     */
    public static final String TAG_PREFIX = BindPhoneActivity.class.getName() + "_";
    public static final String CAPTCHA_TAG = TAG_PREFIX + "captcha";


    /**
     * Disposed if still live and then reset to null in onStop.
     */
    @Nullable
    public Disposable3 disposable;

    /**
     * Read at dismiss time by the wrapper installed in setOnDismissListener, so it may be set
     * before or after that call.
     */
    @Nullable
    public BindPhoneDialog.BindPhoneCallback listener;
    public CountdownTextView countdownView;
    public TextView linkView;
    public ImageView explainIcon;
    public TextView giftExplainView;
    public View explainCloseView;
    public EditText phoneEditText;
    public EditText codeEditText;
    public RoundButton confirmButton;

    public BindPhoneDialog(@NonNull Activity context) {
        super(context);
    }


    /**
     * The host activity must be a BasicActivity, or the cast fails. If a fragment with CAPTCHA_TAG
     * is already present, nothing is shown, so repeated code-6 errors never stack captcha dialogs.
     * showNow adds the fragment right away, so a later lookup finds it.
     */
    private void showCaptchaDialog(String phone, CaptchaBean captchaBean) {
        FragmentManager fragmentManager = ((BasicActivity) getActivity()).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(CAPTCHA_TAG) != null) {
            return;
        }
        CaptchaDialog.newInstance(phone, captchaBean).showNow(fragmentManager, CAPTCHA_TAG);
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_bind_phone;
    }

    @Override
    public void configureWindow(Bundle savedInstanceState) {
        super.configureWindow(savedInstanceState);
        countdownView = findViewById(R.id.ctv_code);
        // The label shows the seconds left in brackets; with 45 seconds remaining it reads
        // "(45s)".
        countdownView.setCountdownTextGenerator(ctv -> {
            return "(" + ctv.getCurrentSecond() + "s)";
        });
        countdownView.setOnClickListener(new ThrottleClickListener4() {
            @Override
            public void onThrottleClick(View v) {
                sendCode();
            }
        });
        linkView = findViewById(R.id.tv_link_custom);
        explainIcon = findViewById(R.id.iv_explain_icon);
        giftExplainView = findViewById(R.id.tv_gift_explain);
        explainCloseView = findViewById(R.id.vw_explain_close);
        phoneEditText = findViewById(R.id.et_input_change_code);
        codeEditText = findViewById(R.id.et_input_yzm);
        confirmButton = findViewById(R.id.btn_confirm);
        // Tapping the dialog background hides the soft keyboard.
        findViewById(R.id.cl_root).setOnClickListener(v -> KeyboardUtils.hideSoftInput(phoneEditText));
        linkView.setOnClickListener(v -> {
            CustomerServiceManager.getInstance().openCustomerService(activity, null);
        });
        explainIcon.setOnClickListener(v -> {
            explainCloseView.setVisibility(View.VISIBLE);
            giftExplainView.setVisibility(View.VISIBLE);
        });
        explainCloseView.setOnClickListener(v -> {
            explainCloseView.setVisibility(View.GONE);
            giftExplainView.setVisibility(View.GONE);
        });
        // The keyboard is hidden first. Then the phone is checked before the code, and whichever
        // is empty first gets an info message and stops the flow with no request sent.
        confirmButton.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(phoneEditText);
            String phone = phoneEditText.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ServiceLocator.getInstance(ErrorHandler.class).info("请输入手机号码");
                return;
            }
            String code = codeEditText.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ServiceLocator.getInstance(ErrorHandler.class).info("请输入验证码");
                return;
            }
            // The request is auto-disposed by the host activity's lifecycle. A false result does
            // nothing, so the dialog stays open. Errors go to ErrorHandler.handle.
            SelfUserManager.getInstance().bindPhone(phone, code).observeOn(SchedulerProvider.io()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from((LifecycleOwner) getActivity()))).subscribe(result -> {
                if (result) {
                    ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_bind_phone_bind_success);
                    dismiss();
                }
            }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * The wrapper is installed only when this method is called (null is allowed). Only then does
     * BindPhoneCallback.onDismiss fire, after the given listener.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss(dialog);
            }
            if (this.listener != null) {
                this.listener.onDismiss();
            }
        });
    }

    /**
     * sendCode stopped the countdown in doFinally when it fetched the captcha. Solving the captcha
     * restarts it and reports that the code was sent.
     */
    @Override
    public void onCaptchaSuccess(CaptchaDialog dialog) {
        ServiceLocator.getInstance(ErrorHandler.class).info(getContext().getString(R.string.app_login_code_send_success));
        countdownView.startCountdown();
    }

    /**
     * Static entry points that let separate listener classes drive this dialog.
     */
    public static void onSendCodeClick(BindPhoneDialog dialog, View view) {
        dialog.sendCode();
    }

    public static void onHideKeyboardClick(BindPhoneDialog dialog, View view) {
        KeyboardUtils.hideSoftInput(dialog.phoneEditText);
    }

    public static void onHideExplainClick(BindPhoneDialog dialog, View view) {
        dialog.explainCloseView.setVisibility(View.GONE);
        dialog.giftExplainView.setVisibility(View.GONE);
    }

    /**
     * The countdown starts before the request so the view shows progress while it runs. Every
     * error path stops it again, and both subscriptions live until the activity's ON_DESTROY.
     * Results are posted through countdownView so UI work runs on that view's thread.
     */
    private void sendCode() {
        String phone = phoneEditText.getText().toString().trim();
        // An invalid number shows a toast, and no countdown or request starts.
        if (!PhoneValidator.isValidPhone(phone)) {
            ServiceLocator.getInstance(ErrorHandler.class).showToast(R.string.app_bind_phone_input_correct_phone);
            return;
        }
        countdownView.startCountdown();
        AppConfigHolder.getInstance().sendVerifyCode(phone, null, null)
                .observeOn(SchedulerProvider.io())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from((LifecycleOwner) getActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(verifyBean -> countdownView.post(() -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getContext().getString(R.string.app_login_code_send_success));
                }), throwable -> countdownView.post(() -> {
                    // Error code 6: a captcha has to be solved before the code is sent.
                    if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 6) {
                        AppConfigHolder.getInstance().getCaptcha()
                                .observeOn(SchedulerProvider.io())
                                .doFinally(() -> {
                                    // Runs on success and on failure of the captcha fetch, so the
                                    // countdown never keeps running without a code request.
                                    countdownView.post(countdownView::stopCountdown);
                                })
                                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.from((LifecycleOwner) getActivity(), Lifecycle.Event.ON_DESTROY)))
                                .subscribe(captchaBean -> {
                                    countdownView.post(() -> showCaptchaDialog(phone, captchaBean));
                                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
                        return;
                    }
                    // Any error other than code 6 stops the countdown and goes to the shared error
                    // handler.
                    countdownView.stopCountdown();
                    ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                }));
    }

    public void setListener(@Nullable BindPhoneDialog.BindPhoneCallback listener) {
        this.listener = listener;
    }

    /**
     * onDismiss is called from the wrapper that setOnDismissListener installs.
     */
    public interface BindPhoneCallback {

        void onError(int code, String message);

        void onDismiss();
    }

}
