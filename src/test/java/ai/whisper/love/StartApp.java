package ai.whisper.love;

import android.app.Activity;
import android.view.View;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.main.AppActivity;

/**
 * The start command (README): starts ChatApp and SplashAct under Robolectric against the backend
 * stand-in, follows the app's own routing (privacy accepted, login with a phone code, the main screen
 * and each tab) and prints the screens reached and the texts they show; PNGs go to target/screens.
 * Its name keeps it out of the test run; the README's command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        show(splash.getWindow().getDecorView(), "SplashAct");
        View privacy = AppDriver.dialog().getWindow().getDecorView();
        show(privacy, "PrivacyPolicyDialog");
        privacy.findViewById(R.id.btn_confirm).performClick();

        Activity login = AppDriver.follow();
        show(login.getWindow().getDecorView(), login.getClass().getSimpleName());

        Activity next = AppDriver.loginByCode(login, "13800138000");
        show(next.getWindow().getDecorView(), next.getClass().getSimpleName());
        // a new account first sets its profile
        AppActivity main = next instanceof AppActivity ? (AppActivity) next : AppDriver.completeProfile(next, "Tester");
        for (int i = 0; i < main.tabViews.size(); i++) {
            main.tabViews.get(i).performClick();
            AppDriver.await("tab " + i, () -> true);
            show(main.getWindow().getDecorView(), "AppActivity tab " + i);
        }
    }

    private static void show(View view, String name) throws Exception {
        System.out.println("== Screen: " + name + "\n   shows: " + AppDriver.texts(view));
        AppDriver.png(view, new File("target/screens/" + name.replace(' ', '_') + ".png"));
    }
}
