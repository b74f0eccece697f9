/*
 * Taps logout in the basic settings and checks the loading dialog at once and again after it
 * hides. It then looks for the logout request among the requests sent since the tap.
 */
package ai.whisper.love.ui.common;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.SettingAct;
import ai.whisper.uisp.dialog.CommonLoadingDialog;

/** Logout from settings shows the loading dialog at once and hides it when the server has answered. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void loadingDialogShowsAroundLogout() throws Exception {
        SettingAct settings = AppDriver.openBasicSettings(AppDriver.signIn("13900001605", "Lola"));

        // Taking the count first lets the check below look only at requests sent after the tap.
        int before = AppDriver.SERVER.requests().size();
        settings.findViewById(R.id.btn_logout).performClick();
        // The last CommonLoadingDialog shown is taken, since earlier screens may have shown
        // others; get() fails the test when none was shown.
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonLoadingDialog).reduce((a, b) -> b).get();
        assertTrue(loading.isShowing());
        AppDriver.await("the loading dialog to hide", () -> !loading.isShowing());
        assertTrue(AppDriver.SERVER.requests().subList(before, AppDriver.SERVER.requests().size()).stream()
                .anyMatch(q -> q.startsWith("/api/user/passport/logout ")));
    }
}
