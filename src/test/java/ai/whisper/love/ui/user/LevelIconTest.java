/*
 * Opens the home page of another, newly registered user through Navigator and waits until her
 * nickname shows. The wealth level icon must then be visible, and a click on the charm level icon
 * must bring up UserLevelDialog.
 */
package ai.whisper.love.ui.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.user.widget.UserLevelDialog;

/** Another user's home shows the level icons when the server leaves the level setting unsaid; a tap opens the level dialog. */
@RunWith(RobolectricTestRunner.class)
public class LevelIconTest {

    @Test
    public void theLevelIconsShowAndOpenTheLevelDialog() throws Exception {
        AppActivity main = AppDriver.signIn("13900002103", "Max");
        long alice = AppDriver.SERVER.userOf(AppDriver.register("level2103", "Alice"));
        Navigator.getInstance().openUserHomeIfNotBanned(main, alice);
        UserHomeAct home = AppDriver.follow();

        TextView name = home.findViewById(R.id.tv_nickname);
        // Visibility is checked only after the nickname has loaded, so the result follows the
        // profile answer.
        AppDriver.await("the profile", () -> "Alice".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_wealth_level).getVisibility());
        home.findViewById(R.id.iv_charmc_level).performClick();
        // The dialog is awaited, not checked at once, so a dialog that appears after more
        // main-thread work still counts.
        AppDriver.await("the level dialog", () -> AppDriver.shown(UserLevelDialog.class) != null);
    }
}
