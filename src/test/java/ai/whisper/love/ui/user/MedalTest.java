/*
 * Drives the app end to end against AppDriver.SERVER: a peer gets eight medals and posts a moment,
 * then the signed-in user is granted medal 3 during the session and must see the obtained-medal
 * dialog, then opens the peer's home from the feed and follows the medal count to the medal wall.
 * The order matters: the peer's medals and moment exist before sign-in so the feed and home load
 * them, and the grant waits for the medal config so the dialog can name the medal.
 */
package ai.whisper.love.ui.user;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.MedalConfigManager;
import com.tormeria.StringFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * A medal the server grants is announced in the obtained-medal dialog naming it; another user's home counts
 * that user's medals once there are more than seven, shows the first seven medals' icons, and the count opens
 * their medal wall.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Test
    public void grantedMedalIsAnnouncedAndTheHomeCountsMedals() throws Exception {
        // register returns the peer's token; userOf turns that token into the numeric id that
        // grantMedal takes.
        String peer = AppDriver.register("medals9101", "Nora");
        long peerId = AppDriver.SERVER.userOf(peer);
        // Medal ids 1 through 8 give the peer eight medals, one more than the seven icons the home
        // row holds.
        for (long medal = 1; medal <= 8; medal++) {
            AppDriver.SERVER.grantMedal(peerId, medal);
        }
        // The moment gives the feed a row whose avatar leads to the peer's home.
        AppDriver.post("/api/content/create", "{\"type\":0,\"content\":\"eight medals now\",\"images\":[]}", peer);

        AppActivity main = AppDriver.signIn("13900009101", "Medea");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        // the notice names a medal of the config the session loaded at its start
        AppDriver.await("the medal config", () -> MedalConfigManager.getInstance().getConfig() != null);
        // The await repeats the grant until grantMedal returns more than zero, the condition its
        // label ties to a subscribed client being reached.
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.grantMedal(me, 3) > 0);
        // Requiring tv_medal_desc tells the medal dialog apart from any other dialog that happens
        // to be the latest one.
        AppDriver.await("the obtained-medal dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_medal_desc) != null);
        Dialog obtained = ShadowDialog.getLatestDialog();
        // Medal 3 is expected to be named "gift giver" in the loaded config, so the tip is
        // formatted with that name.
        String tip = StringFormatter.format(main.getString(R.string.app_dialog_obtain_medal_tip), "gift giver");
        assertEquals(tip, ((TextView) obtained.findViewById(R.id.tv_medal_desc)).getText().toString());
        obtained.onBackPressed();

        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("Nora's moment", () -> AppDriver.feedRow(main) != null && AppDriver.texts(AppDriver.feedRow(main)).contains("eight medals now"));
        AppDriver.feedRow(main).findViewById(R.id.clv_avatar).performClick();
        UserHomeAct home = AppDriver.follow();
        // The expected count text is formatted with 8, the number of medals granted above.
        String count = StringFormatter.format(home.getString(R.string.app_user_home_medal_num), 8);
        AppDriver.await("the medal count", () -> home.medalNextText.getVisibility() == View.VISIBLE
                && count.equals(home.medalNextText.getText().toString()));
        // the row shows the first seven medals' icons
        assertEquals(7, ((ViewGroup) home.findViewById(R.id.ll_medal)).getChildCount());

        home.medalNextText.performClick();
        UserMedalWallActivity wall = AppDriver.follow();
        // 8 is the peer's medal count; 10 is the second value the wall's lit-count text is
        // expected to carry.
        String lit = StringFormatter.format(wall.getString(R.string.app_activity_user_medal_wall_get_num), 8, 10);
        // Waits on both the lit-count text and a laid-out wall row reading "old friend", since the
        // list fills after the screen opens.
        AppDriver.await("the medal wall", () -> lit.equals(wall.lightText.getText().toString())
                && AppDriver.texts(AppDriver.layOut(wall.medalRecycler)).contains("old friend"));
    }

}
