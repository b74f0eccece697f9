/*
 * Runs a login screen that offers SMS-code login, phone-and-password login, one-key carrier login
 * through PhoneNumberAuthHelper, and a WeChat entry, all handing off to LoginManager. Launch
 * options arrive in a Bundle built by newArguments, are read in initBeforeView, and are written
 * back under the same keys in onSaveInstanceState. onViewCreated binds the views and listeners,
 * and the shared fields loginType and agreed steer submitLogin, updateLoginButton and the one-key
 * callbacks. Any login started before agreement first goes through checkLicenseThen, whose confirm
 * button sets agreed and then runs the deferred action. Rx subscriptions are bound to ON_DESTROY
 * or to the activity lifecycle, so they end with the screen.
 */
package ai.whisper.love.ui.auth;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.exceptions.LoginForbiddenException;
import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.gateway.services.config.beans.ServerCfgData;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.lychat.love.R;
import com.tormeria.SelfUserManager;
import com.tormeria.UserAgreementClickListener;
import com.tormeria.ErrorHandler;
import com.tormeria.IoScheduler;
import com.tormeria.PrivacyPolicyClickListener;
import com.tormeria.ApiException;
import com.tormeria.CaptchaDialog;
import com.tormeria.ExposureTracker;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.WxLoginClickListener;
import com.tormeria.ServiceLocator;
import com.tormeria.LoadingDialog;
import com.tormeria.ExposureHelper;
import com.tormeria.HomeTabListener;
import com.tormeria.PhoneValidator;
import com.tormeria.LifecycleProvider;
import com.tormeria.AppRouter;
import com.tormeria.LoginManager;
import com.tormeria.VerifyCodeCompleteListener;
import com.tormeria.PhoneAuthManager;
import com.tormeria.CustomerServiceManager;
import com.tormeria.OneKeyLoginBase;
import com.tormeria.AlbumSettings;
import com.tormeria.AppConfigHolder;
import com.tormeria.ConfirmDialogHelper;
import com.tormeria.CustomerServiceClickListener;
import com.tormeria.UserService;
import com.tormeria.SchedulerProvider;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.button.CountDownButton;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.layout.linkage.view.LinkageTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginAct extends BasicActivity implements HomeTabListener, CaptchaDialog.CaptchaDialogListener {

    /**
     * TAG and CLASS_NAME hold the same fully qualified class name; CLASS_NAME is the prefix for
     * the extra keys below.
     */
    public final static String TAG = LoginAct.class.getName();
    public static final String CLASS_NAME = LoginAct.class.getName();

    /**
     * Keys shared by newArguments, initBeforeView and onSaveInstanceState, so a value written by
     * one is found by the others.
     */
    public static final String EXTRA_CANCELABLE = CLASS_NAME + ".cancelable";
    public static final String EXTRA_LOGIN_FORBIDDEN_DATA = CLASS_NAME + ".login_forbidden_data";

    public static final String EXTRA_PREFIX = LoginAct.class.getName() + "_";
    /**
     * Fragment tag that showCaptchaDialog looks up before showing, so at most one captcha dialog
     * is attached at a time.
     */
    public static final String CAPTCHA_FRAGMENT_TAG = EXTRA_PREFIX+"captcha";

    /**
     * Assigned in onViewCreated before loadThirdLoginConfig runs, because that method and
     * applyWxLoginVisibility dereference it without a null check.
     */
    public ImageView wxLoginButton;
    /**
     * Mirrors the agreed field; setAgreed and the checkbox listener keep the two in step.
     */
    public SmoothCheckBox agreeCheckBox;

    //用于控制验证码登录和密码登录显示
    public int loginType = 1;
    //用于控制密码显示状态
    public boolean passwordVisible = false;
    //是否已经同意协议
    public boolean agreed;
    /**
     * Read from the arguments; when true, a back press goes to exitApp instead of the double-press
     * check.
     */
    public boolean cancelable;
    public TextView accountLabel;
    public TextView verifyOrPasswordLabel;
    public LinearLayout verifyLayout;
    public LinearLayout passwordLayout;
    public TextView loginButton;
    public EditText phoneInput;
    public EditText passwordInput;
    public VerifyCodeEditText verifyCodeInput;
    public ImageButton passwordVisibleButton;
    public CountDownButton verifyCodeButton;
    /**
     * Set only when the caller passes forbidden-account data; onViewCreated shows the forbidden
     * dialog whenever it is non-null, which includes after a restore.
     */
    @Nullable
    public LoginForbiddenException.Data loginForbiddenData;
    /**
     * Timestamp in milliseconds of the last back press that showed the hint toast; 0 makes the
     * first press always fall outside the 2000 ms window.
     */
    public long lastBackPressTime = 0;

    /**
     * Both helpers are created in initBeforeView, before any view exists, and are used by
     * initOneClickLogin during onViewCreated.
     */
    public PhoneNumberAuthHelper authHelper;
    public OneKeyLoginBase loginHelper;

    /**
     * Builds the extras that initBeforeView reads; the forbidden data may be null, and a null
     * value simply comes back as null.
     */
    public static Bundle newArguments(boolean cancelable, @Nullable LoginForbiddenException.Data loginForbiddenData) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_CANCELABLE, cancelable);
        args.putParcelable(EXTRA_LOGIN_FORBIDDEN_DATA, loginForbiddenData);
        return args;
    }

    @Override
    public void trackExposure(View view) {
        ExposureHelper.track(this, view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initBeforeView(@Nullable Bundle saveInstanceState) {
        super.initBeforeView(saveInstanceState);

        //获取参数
        final Bundle args = saveInstanceState != null ? saveInstanceState : getIntent().getExtras();
        cancelable = args.getBoolean(EXTRA_CANCELABLE);
        loginForbiddenData = args.getParcelable(EXTRA_LOGIN_FORBIDDEN_DATA);

        authHelper = PhoneNumberAuthHelper.getInstance(this, null);
        // OneKeyLoginBase wraps the SDK helper; initOneClickLogin later calls configureView on it
        // with the current agreed value.
        loginHelper = OneKeyLoginBase.create(1,this,authHelper);
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Applies the server-configured image for the "login_bg" key to the background view.
        ExposureTracker.applyImage("login_bg",this,(ImageView) findViewById(R.id.login_bg));

        agreeCheckBox = findViewById(R.id.iv_is_agree);
        ImageView zaixin = findViewById(R.id.zaixinkefu);
        ExposureTracker.applyImage("sys_kf",this,zaixin);
        zaixin.setOnClickListener(new CustomerServiceClickListener(this));
        wxLoginButton = findViewById(R.id.iv_login_wx);
        TextView liscence = findViewById(R.id.tv_login_user_agreement);
        TextView privacy = findViewById(R.id.tv_login_user_privacy);
        // Must run after wxLoginButton is found on the line above, since it sets that view's
        // visibility at once.
        loadThirdLoginConfig();
        liscence.setOnClickListener(new UserAgreementClickListener(this));

        privacy.setOnClickListener(new PrivacyPolicyClickListener(this));
        // The box and the field call each other: setAgreed calls setChecked, which fires this
        // listener, and the equality guard in setAgreed stops the loop.
        agreeCheckBox.setOnCheckedChangeListener((smoothCheckBox, isChecked) -> {
            setAgreed(isChecked);
        });
        // agreed already starts as false, so this call returns early at the guard and leaves the
        // checkbox as the layout set it.
        setAgreed(false);
        // Runs after the agreed reset so the one-key page is configured with agreed false.
        initOneClickLogin();
        if (loginForbiddenData != null) { // 账号异常登录，需要弹出对话框提示用户
            LoginManager.getInstance().showForbiddenDialog(loginForbiddenData);
        }
        //登录切换组件
        LinkageTextView loginTypeButton = (LinkageTextView) findViewById(R.id.login_type_select);
        //登录切换事件
        loginTypeButton.setOnClickListener(v -> {
            String text = loginTypeButton.getText().toString();
            if (text.equals(getString(R.string.app_login_login_phone))) {
                loginTypeButton.setText(getString(R.string.app_login_account_password_login));
                loginType = 1;
                switchLoginMode(loginType);
            } else if (text.equals(getString(R.string.app_login_account_password_login))) {
                loginTypeButton.setText(getString(R.string.app_login_login_phone));
                loginType = 0;
                switchLoginMode(loginType);
            }
        });

        accountLabel = (TextView) findViewById(R.id.tv_login_account);
        verifyOrPasswordLabel = (TextView) findViewById(R.id.tv_verify_or_password);
        verifyLayout = (LinearLayout) findViewById(R.id.rl_input_verify);
        passwordLayout = (LinearLayout) findViewById(R.id.rl_input_password);
        loginButton = (TextView) findViewById(R.id.tv_login);
        // Called only after all four views used by switchLoginMode are found; earlier it would
        // dereference null fields.
        switchLoginMode(loginType);

        ExposureTracker.applyTextStyle("login_title",(TextView) findViewById(R.id.tv_welcom));
        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        verifyCodeInput = (VerifyCodeEditText) findViewById(R.id.et_very_phone);
        // Every edit of the phone number re-evaluates the login button, which in code mode can
        // also submit the login.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               updateLoginButton();
            }
        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        });
        // The code input reports only completion; updateLoginButton runs when all code digits are
        // filled, not on partial input.
        verifyCodeInput.setCompleteListener(new VerifyCodeCompleteListener() {
            @Override
            public void onComplete(boolean isComplete) {
                if (isComplete) {
                    updateLoginButton();
                }
            }
        });
        passwordVisibleButton = (ImageButton) findViewById(R.id.ibtn_login_password_visible);
        // The branch follows the flag before it flips: with passwordVisible false the masking
        // method is applied and the flag becomes true; with it true the text is shown plainly and
        // the flag becomes false.
        passwordVisibleButton.setOnClickListener(v -> {
            if (passwordVisible) {
                passwordVisibleButton.setImageResource(R.drawable.mima_buxianshi);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordVisibleButton.setImageResource(R.drawable.mima_xianshi);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            passwordVisible = !passwordVisible;
            // Moves the cursor back to the end of the text after the transformation method is
            // swapped.
            Editable text = passwordInput.getText();
            if (text != null) {
                Selection.setSelection(text, text.length());
            }
        });

        verifyCodeButton = (CountDownButton) findViewById(R.id.tv_get_verify_code);
        // Without agreement the send is deferred until the user confirms the license dialog.
        verifyCodeButton.setOnClickListener(v -> {
            if (agreed){
                sendVerifyCode();
            }else{
                checkLicenseThen(()-> sendVerifyCode());
            }
        });
        loginButton.setOnClickListener(v -> {
            submitLogin();
        });
        // Runs last so every view it themes has already been looked up.
        applyInputColors();
    }
    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void loadThirdLoginConfig() {
        if (ServiceLocator.getInstance(AlbumSettings.class).getSettings().getEnableThirdLogin()) {
            wxLoginButton.setVisibility(View.VISIBLE);
        } else {
            wxLoginButton.setVisibility(View.GONE);
        }
        ConfigBean config = AppConfigHolder.getInstance().getConfig();
        applyWxLoginVisibility(config);
        AppConfigHolder.getInstance()
                .observeConfig()
                .subscribeOn(SchedulerProvider.io())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::applyWxLoginVisibility);
    }

    /**
     * A null bean leaves the current visibility as it is; only an explicit FALSE hides the button,
     * while TRUE or a null flag shows it, and the click listener is set again on each call.
     */
    public final void applyWxLoginVisibility(ConfigBean bean) {
        if (bean == null) {
            return;
        }
        if (Boolean.FALSE.equals(bean.getWxLogin())) {
            wxLoginButton.setVisibility(View.GONE);
        } else {
            wxLoginButton.setVisibility(View.VISIBLE);
        }
        wxLoginButton.setOnClickListener(new WxLoginClickListener(this));
    }

    /**
     * Unlike applyWxLoginVisibility, a missing config here shows the button; when shown, it also
     * applies the "login_wx" image and records an exposure.
     */
    public final void refreshWxLoginVisibility() {
        if (wxLoginButton == null) {
            return;
        }
        ConfigBean config = AppConfigHolder.getInstance().getConfig();
        if (config != null && Boolean.FALSE.equals(config.getWxLogin())) {
            wxLoginButton.setVisibility(View.GONE);
            return;
        }
        wxLoginButton.setVisibility(View.VISIBLE);
        ExposureTracker.applyImage("login_wx",this,wxLoginButton);
        trackExposure(wxLoginButton);
    }

    public final void exitApp() {
    }

    /**
     * The phone is checked first for both modes, so an invalid number stops the login with a toast
     * before the code or password is looked at.
     */
    public final void  submitLogin() {

        String phone = phoneInput.getText().toString().trim();

        if (!PhoneValidator.isValidPhone(phone)) {
            XToastUtils.toast(R.string.app_login_mobile_wrong);
            return;
        }

        if (loginType == 1) {
            // Code mode only requires a non-empty code here; its contents are not validated
            // further.
            String code = verifyCodeInput.getText().trim();

            if (code.isEmpty()) {
                XToastUtils.info(R.string.app_login_code_verify);
                return;
            }
            if (agreed){
                LoginManager.getInstance().loginByPhoneCode(this, phone, code);
            }else {
                // The phone and code are captured in the lambda, so the login after license
                // confirmation uses the values read now, not any later edits.
                checkLicenseThen(()-> LoginManager.getInstance().loginByPhoneCode(this, phone, code));
            }

        } else if (loginType == 0) {
            String password = passwordInput.getText().toString().trim();
            // Password mode applies PhoneValidator.isValidPassword, which can reject a non-empty
            // password that updateLoginButton already accepted.
            if (!PhoneValidator.isValidPassword(password)) {
                ServiceLocator.getInstance(ErrorHandler.class).toastRes(R.string.app_login_password_wrong);
                return;
            }
            if (agreed){
                LoginManager.getInstance().loginByPhonePassword(this, phone, password);
            }else {
                checkLicenseThen(()-> LoginManager.getInstance().loginByPhonePassword(this, phone, password));
            }

        }

    }

    /**
     * Returns early when nothing changes, which both avoids a redundant setChecked and ends the
     * callback loop with the checkbox listener.
     */
    public final void setAgreed(boolean value) {
        if (agreed == value) {
            return;
        }
        agreed = value;
        agreeCheckBox.setChecked(agreed);
    }

    public final void applyInputColors() {
        // setOutlineAmbientShadowColor and setOutlineSpotShadowColor exist only from API 28, so
        // older devices skip the shadow tint.
        if (android.os.Build.VERSION.SDK_INT >= 28) {

            // 设置环境阴影色
            verifyCodeInput.setOutlineAmbientShadowColor(Color.parseColor("#FF3567"));

            // 设置点光阴影色
            verifyCodeInput.setOutlineSpotShadowColor(Color.parseColor("#FF3567"));
        }
        // Each view gets the color, hint or button style stored under its key, so labels, inputs
        // and the login button follow the server theme.
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.tv_login_account));
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.et_login_phone));
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.et_login_password));
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.tv_get_verify_code));
        ExposureTracker.applyTextColor("login_txt_color1",findViewById(R.id.botttom_txt1));
        ExposureTracker.applyTextColor("login_txt_color1",findViewById(R.id.botttom_txt2));
        ExposureTracker.applyTextColor("login_txt_color1",findViewById(R.id.botttom_txt3));
        ExposureTracker.applyTextHint("login_txt_hint",findViewById(R.id.et_login_phone));
        ExposureTracker.applyTextHint("login_txt_hint",findViewById(R.id.et_login_password));
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.tv_verify_or_password));
        ExposureTracker.applyTextColor("login_txt_color",findViewById(R.id.login_type_select));
        ExposureTracker.applyButtonStyle("btn_login",findViewById(R.id.tv_login));
        ExposureTracker.applyTextColor("btn_login_text",findViewById(R.id.tv_login));
    }

    /**
     * Enables the send-code button exactly when the trimmed phone passes
     * PhoneValidator.isValidPhone, and disables it otherwise.
     */
    public final void updateSendCodeButton() {
        String phone = phoneInput.getText().toString().trim();
        if (PhoneValidator.isValidPhone(phone)) {
            verifyCodeButton.setEnabled(true);
        } else {
            verifyCodeButton.setEnabled(false);
        }
    }

    /**
     * 因为2000ms内用户按两次返回就退出app，在按第一次返回时弹土丝提示用户
     */
    @Override
    public void onBackPressed() {
        // Example: lastBackPressTime 0, a press at 10000 gives a gap over 2000, so 10000 is stored
        // and the hint is shown; a press at 11500 gives 1500, so the task moves to the back.
        long timeMillis = System.currentTimeMillis();
        if (cancelable) {
            exitApp();
        } else {
            if (timeMillis - lastBackPressTime > 2000) {
                lastBackPressTime = timeMillis;
                ServiceLocator.getInstance(ErrorHandler.class).toastRes(R.string.app_login_again_back);
            } else {
                // lastBackPressTime is not reset here, so another press within 2000 ms of the
                // stored time also moves the task to the back.
                moveTaskToBack(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that initBeforeView prefers over the intent extras when restoring.
        outState.putBoolean(EXTRA_CANCELABLE, cancelable);
        outState.putParcelable(EXTRA_LOGIN_FORBIDDEN_DATA, loginForbiddenData);
    }


    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        // Skipped if the views were never bound; each emission re-reads the cached config in
        // refreshWxLoginVisibility instead of using the emitted value.
        if (wxLoginButton != null) {
            AppConfigHolder.getInstance()
                    .observeConfig()
                    .subscribeOn(SchedulerProvider.io())
                    .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(config -> refreshWxLoginVisibility());
        }
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public final void sendVerifyCode() {
        // The button is re-enabled and any loading dialog hidden before the request, and
        // doOnSubscribe shows the loading dialog again once the request is subscribed.
        verifyCodeButton.setEnabled(true);
        ServiceLocator.getInstance(LoadingDialog.class).hide();
        final String phone = phoneInput.getText().toString().trim();
        AppConfigHolder.getInstance()
                .requestVerifyCode(phone,null,null)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(() -> ServiceLocator.getInstance(LoadingDialog.class).show())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(verifyBean -> {
                    ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_code_send_success));
                    // Starts the button countdown only after the server confirms the send.
                    verifyCodeButton.setCountDown(60, 1, "%s");
                }, throwable -> {
                    // Any failure cancels the countdown first; an ApiException with code 6 then
                    // fetches a captcha and opens the dialog, while other errors go to
                    // ErrorHandler.handle.
                    verifyCodeButton.cancelCountDown();
                    if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 6) { // 需要图形验证码
                        ServiceLocator.getInstance(LoadingDialog.class).hide();
                        AppConfigHolder.getInstance()
                                .requestCaptcha()
                                .subscribeOn(SchedulerProvider.io())
                                .observeOn(SchedulerProvider.mainThread())
                                .doOnSubscribe(() -> ServiceLocator.getInstance(LoadingDialog.class).show())
                                .as(AutoDisposeHelper.bind(LifecycleProvider.forEvent(this, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(captchaBean -> {
                                    // The same phone is passed on so the captcha dialog can retry
                                    // the send for that number.
                                    showCaptchaDialog(phone, captchaBean);
                                }, ServiceLocator.getInstance(ErrorHandler.class)::handle);
                    } else {
                        ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                    }
                });
    }

    /**
     * Shows a license dialog and runs action only on confirm; the message gets two clickable spans
     * that open the agreement and policy pages.
     */
    public final void  checkLicenseThen(Runnable action) {

        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setTitle(getString(R.string.app_license_dialog_title));

        // 0. 准备基础字符串和 Spannable
        String mainMessage = getString(R.string.app_license_dialog_content);
        SpannableString messageSpannable = new SpannableString(mainMessage);

        // ================== 匹配并处理用户协议 ==================
        String userAgreementText = getString(R.string.us_user_agreement);
        // The link is added only when the agreement label appears in the message text; indexOf
        // finds just its first occurrence.
        int startUserAgreement = mainMessage.indexOf(userAgreementText);
        if (startUserAgreement != -1) {
            messageSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // 路由跳转到用户协议
                    AppRouter.getInstance().openWebPageWithTitle(
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                            AppConfigHolder.getInstance().getServerCfg().getData().getUserAgreement(),
                            getString(R.string.us_user_agreement)
                    );
                }

                // 这里设置点击后的样式
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#7D6EF3")); // 设置用户协议颜色
                    ds.setUnderlineText(false); // 👈 关键：去掉下划线
                }
            }, startUserAgreement - 1, startUserAgreement + userAgreementText.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // ================== 匹配并处理隐私政策 ==================
        String privacyPolicyText = getString(R.string.us_privacy_policy);
        // Same handling as the agreement link, but for the privacy policy label and URL.
        int startPrivacyPolicy = mainMessage.indexOf(privacyPolicyText);
        if (startPrivacyPolicy != -1) {
            messageSpannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // 路由跳转到隐私政策
                    AppRouter.getInstance().openWebPageWithTitle(
                            com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                            AppConfigHolder.getInstance().getServerCfg().getData().getPrivacyPolicy(),
                            getString(R.string.us_privacy_policy)
                    );
                }

                // 这里设置点击后的样式
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor("#7D6EF3")); // 设置隐私政策颜色
                    ds.setUnderlineText(false); // 👈 关键：去掉下划线
                }
            }, startPrivacyPolicy-1, startPrivacyPolicy + privacyPolicyText.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The message is set only after both spans are added, so the dialog shows the finished
        // spannable.
        confirmDialogHelper.setMessage(messageSpannable);


        //接收传递的回调函数，实现任意操作。
        confirmDialogHelper.setConfirmText(getString(R.string.app_license_dialog_confirm));
        confirmDialogHelper.setCancelText(getString(R.string.app_license_dialog_cancel));
        confirmDialogHelper.setListener(new ConfirmDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialogHelper self) {
                // Hides the dialog, marks the user as agreed, which also ticks the checkbox, and
                // only then runs the deferred login or send.
                self.hide();
                setAgreedState(LoginAct.this,true);
                action.run();

            }

            @Override
            public void onCancel(ConfirmDialogHelper self) {
                // Cancelling stops any countdown running on the send-code button before closing
                // the dialog.
                getCountDownButton(LoginAct.this).cancelCountDown();
                self.hide();
            }
        });
        confirmDialogHelper.show();

    }

    /**
     * Static helpers used by the anonymous listeners to reach the activity's methods and fields.
     */
    public static void setAgreedState(LoginAct loginAct, boolean b) {
        loginAct.setAgreed(b);
    }

    public static CountDownButton getCountDownButton(LoginAct loginAct) {
        return loginAct.verifyCodeButton;
    }

    /**
     * The tag lookup prevents a second dialog; showNow commits immediately, so a rapid repeat call
     * already finds the first one.
     */
    public final void showCaptchaDialog(String phone, CaptchaBean bean) {
        if (getSupportFragmentManager().findFragmentByTag(CAPTCHA_FRAGMENT_TAG) == null) {
            CaptchaDialog.newInstance(phone,bean)
                    .showNow(getSupportFragmentManager(), CAPTCHA_FRAGMENT_TAG);
        }
    }

    @Override
    public void onCaptchaSuccess(CaptchaDialog dialog) {
        // Shows the same code-sent message as the direct send path once the captcha dialog reports
        // success.
        ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_code_send_success));
    }

    /**
     * In code mode the login button is hidden, and login is submitted from updateLoginButton when
     * the code is filled; password mode shows the button and the password row.
     */
    public final void  switchLoginMode(int loginType) {
        if (loginType == 1) {
            loginButton.setVisibility(View.GONE);
            accountLabel.setText(getString(R.string.app_find_phone_number));
            verifyOrPasswordLabel.setText(getString(R.string.app_login_phone_code_verify));
            verifyLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            loginButton.setText(getString(R.string.app_login_login));
        } else if (loginType == 0) {
            loginButton.setVisibility(View.VISIBLE);
            accountLabel.setText(getString(R.string.app_login_account));
            verifyOrPasswordLabel.setText(getString(R.string.app_login_password));
            verifyLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            loginButton.setText(getString(R.string.app_login_login));
        }
    }

    /**
     * Called on phone edits, password edits and code completion; it enables the button and, in
     * code mode, submits the login as soon as both inputs pass.
     */
    public final void updateLoginButton() {
        if (loginType == 1) {
            if (!PhoneValidator.isValidPhone(phoneInput.getText().toString().trim()) ||
                    verifyCodeInput.getText().trim().isEmpty()) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
                // Because phone edits also reach this line, fixing the phone after a complete code
                // submits at once.
                submitLogin();
            }
            // Example: a phone of "123" with code "4567" fails validation, so the code field is
            // cleared and an error toast is shown.
            if (!PhoneValidator.isValidPhone(phoneInput.getText().toString().trim()) &&
                    !verifyCodeInput.getText().trim().isEmpty() &&
                    !verifyCodeInput.getText().trim().isEmpty()) {
                verifyCodeInput.setText("");
                XToastUtils.error("请输入正确的验证码!");
            }
        } else if (loginType == 0) {
            // Password mode only needs a valid phone and a non-empty password to enable the
            // button; it never submits on its own.
            if (!PhoneValidator.isValidPhone(phoneInput.getText().toString().trim()) ||
                    passwordInput.getText().toString().trim().isEmpty()) {
                loginButton.setEnabled(false);
            } else {
                loginButton.setEnabled(true);
            }
        }
    }

    /**
     * When one-key login is off or the SDK helper is missing, any token listener is cleared so no
     * stale callback reaches this screen.
     */
    public final void initOneClickLogin() {
        if (!PhoneAuthManager.getInstance().isEnabled() || authHelper == null) {
            if (authHelper != null) {
                authHelper.setAuthListener(null);
            }
            return;
        }

        // Configures the SDK page with the current agreed value before the listeners are attached
        // and the token is requested.
        loginHelper.configureView(false,agreed);
        authHelper.setUIClickListener((code, context, jsonObj) -> {
            // For code 700002 with isChecked false in the payload, a toast asks the user to accept
            // the license; JSON errors are only printed.
            if ("700002".equals(code)) {
                try {
                    JSONObject json = new JSONObject(jsonObj);
                    if (!json.getBoolean("isChecked")) {
                        ServiceLocator.getInstance(ErrorHandler.class).info(getString(R.string.app_login_agree_license));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if("700003".equals(code)) {
                try {
                    JSONObject json = new JSONObject(jsonObj);
                    setAgreed(json.getBoolean("isChecked"));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
        // 初始化，设置 Token 监听器
        authHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only the code 600000 leads to a login: the listener is removed and the SDK
                    // page closed before the token goes to LoginManager.loginWithCode; other codes
                    // leave the listener in place.
                    if ("600000".equals(tokenRet.getCode())) {
                        getAuthHelper(LoginAct.this).setAuthListener(null);
                        getAuthHelper(LoginAct.this).quitLoginPage();
                        LoginManager.getInstance().loginWithCode(LoginAct.this, tokenRet.getToken());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // On failure the listener is removed and the SDK page closed, leaving the user on
                // this screen's own inputs.
                getAuthHelper(LoginAct.this).setAuthListener(null);
                getAuthHelper(LoginAct.this).quitLoginPage();
            }
        });
        // Must follow both listener registrations, since the token result is delivered to the
        // listener set above; 5000 is passed to the SDK with the request.
        authHelper.getLoginToken(this,5000);

    }
    /**
     * Static entry point that just runs updateLoginButton on the given activity.
     */
    public static void refreshLoginButton(LoginAct loginAct) {
        loginAct.updateLoginButton();
    }

    public static PhoneNumberAuthHelper getAuthHelper(LoginAct loginAct) {
        return loginAct.authHelper;
    }
    public static void  openUserAgreement(LoginAct loginAct, View view) {
        // Does nothing when the server config holds an empty agreement URL; otherwise opens it
        // titled with the agreement label.
        ServerCfgData serverCfg = AppConfigHolder.getInstance().getServerCfg();
        if (TextUtils.isEmpty(serverCfg.getData().getUserAgreement())) {
            return;
        }
        AppRouter.getInstance()
                .openWebPageWithTitle(loginAct, serverCfg.getData().getUserAgreement(),
                        loginAct.getString(R.string.us_user_agreement));
    }

    /**
     * Runs WeChat login through LoginManager, asking for license agreement first when agreed is
     * still false.
     */
    public static void  oneClickLogin(LoginAct loginAct, View view) {
        if (loginAct.agreed) {
            LoginManager.getInstance().loginByWeChat(loginAct);
        } else {
            loginAct.checkLicenseThen(() -> LoginManager.getInstance().loginByWeChat(loginAct));
        }
    }

    /**
     * An existing self user opens customer service at once; otherwise a guest id is requested and
     * a temporary user with id -1 is built for the chat.
     */
    public static void  guestLogin(LoginAct loginAct, View view) {
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user != null) {
            CustomerServiceManager.getInstance().openCustomerService(loginAct, user);
            return;
        }
        TUser newUser = TUser.newInstance(-1L);
        ServiceLocator.getInstance(UserService.class)
                .requestGuestId()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(IoScheduler.mainThread())
                .as(AutoDisposeHelper.bind(LifecycleProvider.forActivity(loginAct)))
                .subscribe(s -> {
                    // The nickname is the guest prefix followed by the returned id; the error
                    // handler is empty, so a failed request opens nothing.
                    newUser.setNickName("游客-" + s);
                    CustomerServiceManager.getInstance().openCustomerService(loginAct, newUser);
                }, throwable -> {
                });
    }

    public static void  openPrivacyPolicy(LoginAct loginAct, View view) {
        // Same guard as openUserAgreement: an empty privacy URL ends the call before any page is
        // opened.
        ServerCfgData serverCfg = AppConfigHolder.getInstance().getServerCfg();
        if (TextUtils.isEmpty(serverCfg.getData().getPrivacyPolicy())) {
            return;
        }
        AppRouter.getInstance()
                .openWebPageWithTitle(loginAct, serverCfg.getData().getPrivacyPolicy(),
                        loginAct.getString(R.string.us_privacy_policy));
    }
}
