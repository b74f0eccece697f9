/*
 * Runs a first launch for a phone the server hasn't seen: splash, privacy confirmation, then login
 * by code, which routes the new account to the sex-selection step. Completing the profile there
 * leads to the main activity. The test then compares the bottom bar's tab labels, in order, with
 * the app's string resources and checks that the last request the server logged carries a token.
 */
package ai.whisper.love.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.auth.LoginSetSexActivity;
import ai.whisper.love.ui.main.AppActivity;

/** The app's start: splash, privacy, login by phone code, a new account's profile, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Test
    public void coldStartReachesLoginAndLoginByCodeReachesTheMainScreen() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity login = AppDriver.follow();
        assertTrue(login instanceof LoginAct);

        Activity setSex = AppDriver.loginByCode(login, "13900000001");
        assertTrue(setSex instanceof LoginSetSexActivity);
        AppActivity main = AppDriver.completeProfile(setSex, "Tester");

        List<String> tabs = AppDriver.texts(main.findViewById(R.id.ll_bottom_btn));
        assertEquals(List.of(main.getString(R.string.app_main_home), main.getString(R.string.app_main_room_dynamic),
                main.getString(R.string.app_main_video), main.getString(R.string.app_main_message), main.getString(R.string.app_main_me)), tabs);
        // after login the app's calls carry the token the stand-in gave
        List<String> requests = AppDriver.SERVER.requests();
        // The assertion treats a logged line ending in " -" as a call without a token, so the last
        // call, made after login, must not end that way; the failure message is that line.
        assertTrue(requests.get(requests.size() - 1), !requests.get(requests.size() - 1).endsWith(" -"));
    }
}
