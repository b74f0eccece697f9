/*
 * Drives the real login screen through AppDriver: the splash is built, the privacy dialog is
 * confirmed and the login activity it routes to is taken. The phone is entered and the agreement
 * box checked before a code is requested. The server's recorded code is then read so that a
 * different code can be typed. The test passes only if the auth-code error toast appears, no
 * activity is started and the login screen stays open.
 */
package ai.whisper.love.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.lychat.love.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;

/** An empty verify code can't be submitted; a wrong one is refused with the app's message for the server's code, and the user stays on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusalTest {

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity login = AppDriver.follow();

        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900000002");
        ((SmoothCheckBox) login.findViewById(R.id.iv_is_agree)).setChecked(true);
        login.findViewById(R.id.tv_get_verify_code).performClick();
        // Requesting the code runs asynchronously, so polling the server's record proves the
        // request went out and also supplies the real code to avoid.
        AppDriver.await("the verify code", () -> AppDriver.SERVER.lastCode("13900000002") != null);
        // an empty code can't be submitted
        assertEquals(false, login.findViewById(R.id.tv_login).isEnabled());
        // Picks whichever of two fixed codes differs from the real one, so a real code of 111111
        // yields 222222 and the entry is always wrong.
        String wrong = AppDriver.SERVER.lastCode("13900000002").equals("111111") ? "222222" : "111111";
        // a complete code submits
        ((VerifyCodeEditText) login.findViewById(R.id.et_very_phone)).setText(wrong);

        String message = login.getString(R.string.datacenter_http_code_auth_code_error);
        AppDriver.await("the refusal", () -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, login.isFinishing());
    }
}
