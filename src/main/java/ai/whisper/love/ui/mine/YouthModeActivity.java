/*
 * Holds the user on a youth-mode password screen and ignores back presses. The user can leave
 * through the next button or through the customer-service link. The next button checks the typed
 * code with AppConfigHolder and opens the main app on a match.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.VerificationAction;
import ai.whisper.uisp.view.VerificationCodeEditText;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppRouter;
import com.tormeria.CustomerServiceManager;
import com.tormeria.ErrorHandler;
import com.tormeria.ServiceLocator;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.Objects;

/**
 * 青少年模式
 */
public class YouthModeActivity extends BasicActivity {

    public VerificationCodeEditText codeEditText;
    
    public ButtonView nextButton;
    
    @Override
    public void onBackPressed() {
        // 不允许用户退出当前屏幕
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_youth_mode;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        codeEditText = findViewById(R.id.vet_code);
        nextButton = findViewById(R.id.btn_next);
        
        // The typed code is shown masked.
        codeEditText.setPassWord(true);
        codeEditText.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
            
            @Override
            public void onCodeChanging(CharSequence charSequence, int i, int i1, int i2) {
                // While the code is changing and is under four characters the next button is
                // disabled; afterCodeChanged re-enables it without checking the length.
                if (charSequence.length() < 4) {
                    nextButton.setEnabled(false);
                }
            }

            @Override
            public void afterCodeChanged(CharSequence charSequence) {
                nextButton.setEnabled(true);
            }
        });

        findViewById(R.id.kefu).setOnClickListener(v -> {
            CustomerServiceManager.getInstance().openCustomerService(this, null);
        });

        // 下一步、验证密码
        nextButton.setOnClickListener(v -> {
            AppConfigHolder wu = AppConfigHolder.getInstance();
            // requireNonNull throws rather than verifying if the view returns null text. A wrong
            // code leaves the user on this screen with the failure message.
            if (wu.verifyYouthModePassword(Objects.requireNonNull(codeEditText.getText()).toString())) {
                AppRouter.getInstance().openMainApp(YouthModeActivity.this, false);
            } else  {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_teen_close_failed);
            }
        });
    }
}
