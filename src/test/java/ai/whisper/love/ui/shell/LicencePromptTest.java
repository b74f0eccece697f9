/*
 * Goes from the splash, through the privacy dialog, to the login screen, enters a phone number and
 * asks for a code with the agreement box unticked. The licence prompt, found by type in the decor
 * view, must hold the code back until its confirm text is tapped. After that the box is ticked,
 * the server holds a code, and entering that code leads to LoginSetSexActivity. The tap helper
 * searches the prompt's view tree by exact text.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jakode.verifycodeedittext.VerifyCodeEditText;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lychat.love.R;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.auth.LoginSetSexActivity;

/** Asking for a code without ticking the agreement shows the licence prompt; confirming agrees and sends the code, and the login goes on. */
@RunWith(RobolectricTestRunner.class)
public class LicencePromptTest {

    @Test
    public void confirmingThePromptAgreesAndSendsTheCode() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        // The privacy dialog is confirmed first; only then does the splash go on to the login
        // screen.
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity login = AppDriver.follow();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13900001901");
        login.findViewById(R.id.tv_get_verify_code).performClick();

        ConfirmPopupView prompt = AppDriver.find(login.getWindow().getDecorView(), ConfirmPopupView.class);
        assertNotNull("the licence prompt shows", prompt);
        List<String> texts = AppDriver.texts(prompt);
        assertTrue(texts.toString(), texts.contains(login.getString(R.string.app_license_dialog_title)));
        // Null here proves the unticked box held the request back; without this check, the later
        // non-null code could not be tied to the prompt.
        assertNull("no code before confirming", AppDriver.SERVER.lastCode("13900001901"));

        tap(prompt, login.getString(R.string.app_license_dialog_confirm));
        // A null parent means the prompt view was removed from the window when it was confirmed.
        assertNull("the prompt is gone", prompt.getParent());
        assertTrue(((SmoothCheckBox) login.findViewById(R.id.iv_is_agree)).isChecked());
        AppDriver.await("the verify code", () -> AppDriver.SERVER.lastCode("13900001901") != null);
        ((VerifyCodeEditText) login.findViewById(R.id.et_very_phone)).setText(AppDriver.SERVER.lastCode("13900001901"));
        // No login button is tapped: setting the code's text alone must lead on to the sex-setting
        // screen.
        assertTrue(AppDriver.follow() instanceof LoginSetSexActivity);
    }

    /** Taps the view of the tree that shows the text. */
    private static void tap(View view, String text) {
        // Every TextView whose whole text equals the given text is clicked, not just the first
        // one. The search also goes on below a match, so two views with the same text would both
        // be tapped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        }
        // The loop condition checks instanceof again, so a leaf view runs no iterations and the
        // recursion stops there.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tap(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
