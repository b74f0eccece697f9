package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.UserSessionManager2;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.auth.WangJiAct;
import ai.whisper.love.ui.main.AppActivity;

/** A forgotten password is reset with an SMS code, and the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    private static final String PHONE = "13900001103";

    @Test
    public void resetPasswordThenLoginByPassword() throws Exception {
        AppDriver.signIn(PHONE, "Shell3");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the sign-in started is done with
        }
        // logged out the way the settings screen's logout does it; the app returns to login
        UserSessionManager2.getInstance().logoutAndNotify().subscribe();
        Activity login = AppDriver.follow();
        assertTrue(String.valueOf(login), login instanceof LoginAct);

        // the app's route to the forgotten-password screen (no view of LoginAct leads there)
        AppRouter.getInstance().openWangJi(login);
        WangJiAct reset = AppDriver.follow();
        reset.phoneInput.setText(PHONE);
        reset.sendCodeView.performClick();
        AppDriver.await("the reset code", () -> AppDriver.SERVER.lastCode(PHONE) != null);
        reset.codeInput.setText(AppDriver.SERVER.lastCode(PHONE));
        reset.newPasswordInput.setText("NewPass77");
        assertTrue(reset.confirmButton.isEnabled());
        reset.confirmButton.performClick();
        String done = reset.getString(R.string.app_login_reset_password_success);
        AppDriver.await("the reset", () -> reset.isFinishing() && done.equals(ShadowToast.getTextOfLatestToast()));

        // back on the login screen: password mode, the new password
        login.findViewById(R.id.login_type_select).performClick();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((SmoothCheckBox) login.findViewById(R.id.iv_is_agree)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_login_password)).setText("NewPass77");
        login.findViewById(R.id.tv_login).performClick();
        Activity next = AppDriver.follow();
        assertTrue(String.valueOf(next), next instanceof AppActivity);
    }
}
