/*
 * Walks a new account from the splash screen through login, the choice of sex and profile setup.
 * It then drives the home tab's auto-greet entry through its intro dialog, then start, then stop.
 * Before the main screen opens, the account is given open matches and a greeting text over HTTP
 * with its token, so the entry can show. Each state change is checked on the AutoGreetManager
 * singleton's state, the entry's label and the server's greetId. tapAgain spaces the taps past the
 * click throttle.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.AutoGreetManager;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.home.widget.AutoGreetIntroDialog;
import ai.whisper.love.ui.main.AppActivity;

/** A woman who takes matches has the home tab's auto-greet entry: it explains itself once, then starts and stops greeting. */
@RunWith(RobolectricTestRunner.class)
public class AutoGreetTest {

    @Test
    public void autoGreetStartsAndStops() throws Exception {
        // the phone is online (a greet started offline pauses at once)
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // An internet capability is attached to the active network so the app sees the phone as
        // online.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // The splash's first dialog is confirmed, and the activity it starts is handed to
        // loginByCode, which returns the sex-choice screen.
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity setSex = AppDriver.loginByCode(AppDriver.follow(), "13900002291");
        setSex.findViewById(R.id.tv_xingbie).performClick();                    // she picks the goddess
        // text walks the window's view tree for the view showing this exact label.
        text(setSex.getWindow().getDecorView(), "女神").performClick();
        String token = AppDriver.token();
        AppDriver.post("/api/chat/setting/match", "open=true", token);          // she takes matches: beans are open
        AppDriver.post("/api/user/greet/add_text", "text=Hello%20there", token);  // and has a greeting
        // The match and greeting settings are made before the main screen opens, so the home tab
        // can show the entry once it loads.
        AppActivity main = AppDriver.completeProfile(setSex, "Greta");
        HomeRecommendFragment home = (HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().get();
        // The entry's visibility is the signal that the home tab accepted this account for
        // auto-greet.
        AppDriver.await("the auto-greet entry", () -> home.greetLayout.getVisibility() == View.VISIBLE);
        TextView operate = home.greetLayout.findViewById(R.id.tv_greet_operate);

        operate.performClick();                                                   // the first tap explains
        AppDriver.await("the intro", () -> AppDriver.shown(AutoGreetIntroDialog.class) != null);
        // Closing the intro leaves the entry stopped; the next tap starts greeting.
        AppDriver.shown(AutoGreetIntroDialog.class).findViewById(R.id.btn_ok).performClick();

        // The stopped label is kept so the wait below also requires the screen's text to change,
        // not only the manager's state.
        String stoppedLabel = operate.getText().toString();
        tapAgain(operate);
        AppDriver.await("greeting running", () -> AutoGreetManager.getInstance().getState() == AutoGreetManager.STATE_RUNNING
                && !stoppedLabel.contentEquals(operate.getText()));             // the state change has reached the screen
        String info = AppDriver.post("/api/user/greet/info", "", token);
        // A greetId of 1 or more shows the server holds a running greet; the raw info is the
        // failure message.
        assertTrue(info, info.matches(".*\"greetId\":[1-9].*"));
        // While running, the entry shows the idle_close string; after stopping, it shows
        // idle_open.
        assertEquals(main.getString(R.string.app_home_auto_greet_idle_close), operate.getText().toString());

        String runningLabel = operate.getText().toString();
        tapAgain(operate);
        AppDriver.await("greeting stopped", () -> AutoGreetManager.getInstance().getState() == AutoGreetManager.STATE_STOPPED
                && !runningLabel.contentEquals(operate.getText()));
        // greetId 0 shows the server's greet is gone after the stop.
        assertTrue(AppDriver.post("/api/user/greet/info", "", token).contains("\"greetId\":0"));
        assertEquals(main.getString(R.string.app_home_auto_greet_idle_open), operate.getText().toString());
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null;
     * the loop's ViewGroup check ends the search at once for a plain view.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps after the click throttle's second has passed. */
    static void tapAgain(View view) throws InterruptedException {
        // Sleeping 1100 ms of real time and idling the main looper by the same amount covers a
        // one-second throttle, whichever of the two clocks it reads.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }
}
