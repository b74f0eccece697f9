package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.tormeria.AppLaunchGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.main.AppActivity;

/** A token saved by a login lets the next start of the app skip the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedTokenTest {

    @Test
    public void newStartWithSavedTokenOpensTheMainScreen() throws Exception {
        AppDriver.signIn("13900001101", "Shell1");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the first run started is done with
        }
        int requestsBefore = AppDriver.SERVER.requests().size();

        // a new process: the splash runs again
        AppLaunchGuard.getInstance().markLaunched(false);
        Robolectric.buildActivity(SplashAct.class).setup();
        Activity next = AppDriver.follow();

        assertTrue(String.valueOf(next), next instanceof AppActivity);
        // the stand-in was asked whether the saved token is still valid
        assertTrue(AppDriver.SERVER.requests().toString(), AppDriver.SERVER.requests()
                .subList(requestsBefore, AppDriver.SERVER.requests().size()).stream()
                .anyMatch(r -> r.contains("/api/user/passport/isTokenValid")));
    }
}
