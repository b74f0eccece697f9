package ai.whisper.love.ui.shell;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.NewUserGiftBagDialog;

/**
 * The way in from the start on a phone of 360 by 740 dp, drawn with native graphics: on each screen and dialog a user
 * meets (privacy, login, profile, the start's dialogs, each main tab), every control and text shows in its place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneScreenWalkTest {

    @Test
    public void eachScreenFromTheStartShowsItsControlsOnAPhone() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        Dialog privacy = AppDriver.dialog();
        usable("the privacy dialog", privacy.getWindow().getDecorView());
        privacy.findViewById(R.id.btn_confirm).performClick();

        Activity login = AppDriver.follow();
        usable("the login screen", login.getWindow().getDecorView());
        Activity setSex = AppDriver.loginByCode(login, "13900004401");
        usable("the profile screen", setSex.getWindow().getDecorView());

        AppActivity main = AppDriver.completeProfile(setSex, "Walker");
        AppDriver.await("the gift bag", () -> AppDriver.shown(NewUserGiftBagDialog.class) != null);
        usable("the gift bag", AppDriver.shown(NewUserGiftBagDialog.class).getWindow().getDecorView());
        AppDriver.shown(NewUserGiftBagDialog.class).findViewById(R.id.btn_confirm).performClick();
        View youthMode = AppDriver.dialogView(R.id.tv_wcn_known);
        usable("the youth mode dialog", youthMode.getRootView());
        youthMode.performClick();

        for (int i = 0; i < main.tabViews.size(); i++) {
            main.tabViews.get(i).performClick();
            int tab = i;
            AppDriver.awaitTicking("tab " + i, () -> main.viewPager.getCurrentItem() == tab);
            usable("tab " + i, main.getWindow().getDecorView());
        }
    }

    /** Waits for the screen to lay out and load until it has no fault; one that stays fails the walk. */
    private static void usable(String screen, View root) {
        List<String> faults = new ArrayList<>();
        try {
            AppDriver.await(screen + " to show its controls", () -> {
                faults.clear();
                faults.addAll(root.isLayoutRequested() ? List.of("not laid out") : AppDriver.faults(root));
                return faults.isEmpty();
            });
        } catch (AssertionError timedOut) {
            throw new AssertionError(screen + ": " + faults, timedOut);
        }
    }
}
