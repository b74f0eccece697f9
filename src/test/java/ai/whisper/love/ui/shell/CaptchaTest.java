/*
 * Marks the phone on the server as needing a picture code, starts the app from SplashAct and asks
 * for an SMS code on the login screen. The request must bring up CaptchaDialog, and once its
 * picture loads, the server's recorded answer is typed and confirmed. Afterwards the server must
 * hold an SMS code for the phone, the dialog must be gone and a /files/captcha/ request must have
 * been made.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.lychat.love.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.tormeria.CaptchaDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.auth.LoginAct;

/** A phone the server asks a picture code of gets its SMS code once the code in the picture is typed. */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {

    private static final String PHONE = "13900004901";

    @Test
    public void pictureCodeLetsTheSmsCodeGo() throws Exception {
        // Set before the app starts, so the first code request already meets the captcha demand.
        AppDriver.SERVER.demandCaptcha(PHONE);
        Robolectric.buildActivity(SplashAct.class).setup();
        // The splash's dialog must be confirmed to reach LoginAct.
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        LoginAct login = AppDriver.follow();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((SmoothCheckBox) login.findViewById(R.id.iv_is_agree)).setChecked(true);
        // Sent only after the phone is typed and the agree box is checked.
        login.findViewById(R.id.tv_get_verify_code).performClick();

        // captcha(login) is null until the fragment is added, so the null check comes first.
        AppDriver.await("the captcha dialog", () -> captcha(login) != null && captcha(login).getDialog().isShowing());
        CaptchaDialog captcha = captcha(login);
        ViewGroup content = (ViewGroup) captcha.codeInput.getParent();
        // The picture is the first child beside the code input, and its drawable arrives only
        // after the image request.
        AppDriver.await("the captcha's picture", () -> content.getChildAt(0) instanceof ImageView
                && ((ImageView) content.getChildAt(0)).getDrawable() != null);
        // the stand-in keeps a captcha's answer among its codes, as captcha:<id>
        captcha.codeInput.setText(AppDriver.SERVER.lastCode("captcha:" + captcha.captchaBean.getCaptchaId()));
        ((AlertDialog) captcha.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The SMS code appears on the server only once the picture code has been accepted.
        AppDriver.await("the SMS code", () -> AppDriver.SERVER.lastCode(PHONE) != null);
        AppDriver.await("the captcha dialog to close", () -> captcha(login) == null);
        // Shows that the picture was fetched from the server's captcha file path.
        assertTrue(AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/files/captcha/")));
    }

    private static CaptchaDialog captcha(LoginAct login) {
        // Returns null when no fragment carries the tag, which the wait for the dialog to close
        // relies on.
        return (CaptchaDialog) login.getSupportFragmentManager().findFragmentByTag(LoginAct.CAPTCHA_FRAGMENT_TAG);
    }
}
