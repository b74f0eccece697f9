package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lychat.love.R;
import com.tormeria.AlbumSettingsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.uisp.dialog.CommonDialog;

/** The server can't be reached at the first start: the splash offers a retry, and once the server is back the retry goes on to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerDownStartTest {

    @Test
    public void retryAfterTheServerIsBackReachesLogin() throws Exception {
        AppDriver.SERVER.stop();
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();   // privacy

        AppDriver.await("the retry dialog", () -> AppDriver.shown(CommonDialog.class) != null);
        CommonDialog retry = AppDriver.shown(CommonDialog.class);
        assertEquals(splash.getString(R.string.app_common_retry), retry.positiveButton.getText().toString());

        // the server is back (on a new port, which the app's server setting names)
        System.setProperty(AlbumSettingsImpl.PROPERTY_SERVER_URL, AppDriver.SERVER.start());
        retry.positiveButton.performClick();
        Activity next = AppDriver.follow();
        assertTrue(String.valueOf(next), next instanceof LoginAct);
    }
}
