/*
 * Lets the signed-in user change their password using three fields: the current password, a new
 * one, and a repeat of the new one. Each field has an eye icon that flips a per-field flag and
 * switches that field between plain and masked text. Every text change re-checks all three fields
 * and makes the confirm button clickable only when each one passes PhoneValidator.isValidPassword.
 * A confirm click first runs validateInput, which reports the first problem it finds. Only when
 * that passes does submitNewPassword send the change, and a true result closes the screen.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.util.ImageLoader;

import android.annotation.SuppressLint;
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

@SuppressLint("CheckResult")
public class ModifyPwdAct extends BasicActivity implements ThrottleClickListener4 {

    /**
     * Visibility flags for the three fields, flipped before each setPwdVisible call. The first
     * starts true, so the first eye tap on the old-password field yields false and masks it, while
     * the other two fields reveal on their first tap.
     */
    public boolean                                          btnFlag1  = true;
    public boolean                                          btnFlag2  = false;
    public boolean                                          btnFlag3  = false;

    public CustomActionBar                                  actionBar;
    /**
     * The fields in order: aet1 is the current password, aet2 the new password and aet3 the
     * confirmation; img1 to img3 are the matching eye icons.
     */
    public EditText                                         aet1, aet2, aet3;
    public ImageView                                        img1, img2, img3;
    public RoundButton                                      mBackBtn;

    @Override
    public int getLayoutId() {
        return R.layout.act_reset_pw;
    }

    @Override
    public int getStatusBarId(){
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        actionBar = findViewById(R.id.actionbar);
        aet1 = findViewById(R.id.et_oldpwd);
        aet2 = findViewById(R.id.et_newpwd);
        aet3 = findViewById(R.id.et_confirm_newpwd);
        img1 = findViewById(R.id.iv_oldpwd);
        img2 = findViewById(R.id.iv_newpwd);
        img3 = findViewById(R.id.iv_confirm_newpwd);
        mBackBtn = findViewById(R.id.btn_confirm);

        // All four clickable views share this activity as listener, and onThrottleClick tells them
        // apart by view id. setOnClickListener also makes the confirm button clickable until the
        // first text change re-evaluates it.
        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);

        actionBar.setStyle(getString(R.string.app_mine_modify_pwd_title));
        // Each field gets its own watcher, but every watcher re-evaluates all three fields, so
        // typing in any one of them can enable or disable the button.
        aet1.addTextChangedListener(new PwdTextWatcher());
        aet2.addTextChangedListener(new PwdTextWatcher());
        aet3.addTextChangedListener(new PwdTextWatcher());
    }

    @Override
    public void onClick(View view) {
        // Each click goes to ClickThrottle together with this activity, whose getThrottleInterval
        // supplies the interval; the per-view handling is in onThrottleClick.
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.defaultThrottleInterval(this);
    }

    @Override
    public void onThrottleClick(View v) {
        if (v.getId() == R.id.iv_oldpwd) {
            btnFlag1 = !btnFlag1;
            setPwdVisible(btnFlag1, aet1, img1);
        } else if (v.getId() == R.id.iv_newpwd) {
            btnFlag2 = !btnFlag2;
            setPwdVisible(btnFlag2, aet2, img2);
        } else if (v.getId() == R.id.iv_confirm_newpwd) {
            btnFlag3 = !btnFlag3;
            setPwdVisible(btnFlag3, aet3, img3);
        } else if (v.getId() == R.id.btn_confirm) {
            // The confirm path stops at the first failed check, so nothing is sent until every
            // check passes.
            if (!validateInput()) {
                return;
            }

            submitNewPassword();
        }
    }

    /**
     * A true value shows plain text with the open-eye image, and false masks the text with the
     * closed-eye image. The cursor then goes to index text length, for example 3 for "abc".
     */
    public void setPwdVisible(boolean visiable, EditText et, ImageView iv){
        if(visiable){
            // 显示密码
            ImageLoader.getInstance().loadResourceImage(this, R.mipmap.app_modify_pwd_visible, iv, null);
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 密码不可见
            ImageLoader.getInstance().loadResourceImage(this, R.mipmap.app_modify_pwd_invisible, iv, null);
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // 切换后将EditText光标置于末尾
        et.setSelection(et.getText().toString().length());
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    class PwdTextWatcher implements TextWatcher {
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

    }

    /**
     * The checks run on trimmed text in this order: old password present, new password present,
     * new password accepted by PhoneValidator.isValidPassword, confirmation equal to the new
     * password. Each failure shows its own message and returns false. An empty confirmation fails
     * only at the equality step: new "abc123" with confirm "" gives the mismatch message.
     */
    private boolean validateInput(){
        String oldPwd = aet1.getText().toString().trim();
        String newPwd = aet2.getText().toString().trim();
        String confirmPwd = aet3.getText().toString().trim();
        if(StringUtils5.isEmpty(oldPwd)){
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_modify_pwd_input_oldpwd);
            return false;
        }
        if(StringUtils5.isEmpty(newPwd)){
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_modify_pwd_input_newpwd);
            return false;
        }
        if(!PhoneValidator.isValidPassword(newPwd)){
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_modify_pwd_input_limit);
            return false;
        }
        if(!StringUtils5.isEqual(newPwd, confirmPwd)){
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_modify_pwd_input_err);
            return false;
        }
        return true;
    }

    /**
     * Unlike validateInput, this also requires the old password to pass isValidPassword, and it
     * does not compare the new password with the confirmation.
     */
    private void updateConfirmButton() {
        String oldPwd = aet1.getText().toString().trim();
        String newPwd = aet2.getText().toString().trim();
        String confirmPwd = aet3.getText().toString().trim();
        if (PhoneValidator.isValidPassword(oldPwd) &&
                PhoneValidator.isValidPassword(newPwd) &&
                PhoneValidator.isValidPassword(confirmPwd)) {
            mBackBtn.setClickable(true);
        } else {
            mBackBtn.setClickable(false);
        }
    }

    /**
     * The confirmation field is sent as the new password; after validateInput it equals the
     * new-password field. The result is observed on the main thread and disposed with this
     * activity's lifecycle. A false result leaves the screen open with no message, and an error
     * goes to ErrorHandler.handleError.
     */
    public final void submitNewPassword() {
        String oldPwd = aet1.getText().toString().trim();
        String confirmPwd = aet3.getText().toString().trim();
        SelfUserManager.getInstance().changePassword(oldPwd, confirmPwd)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(ModifyPwdAct.this)))
                .subscribe(success -> {
                    if (success) {
                        ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_mine_modify_pwd_success);
                        finish();
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

}
