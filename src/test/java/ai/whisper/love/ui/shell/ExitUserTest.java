/*
 * Gives a man's account an unread message from a woman, presses back on the main screen, and
 * expects the exit prompt to carry her user id. The peer is registered, has gender set to 0
 * through the profile endpoint, and sends an IM through the test server. ApiManager must count an
 * unread message before back is pressed. Tapping the avatar on the prompt must keep the task in
 * front and start the peer's home screen.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.tormeria.ApiManager;
import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.main.ExitUserDialog;
import ai.whisper.love.ui.user.UserHomeAct;

/**
 * Back on the main screen of a man with an unread message from a woman shows the exit prompt about her;
 * tapping her avatar there opens her page and keeps the app in front.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitUserTest {

    @Test
    public void tappingTheAvatarOnTheExitPromptOpensHerPage() throws Exception {
        AppActivity main = AppDriver.signIn("13900001106", "Shell6");
        String lily = AppDriver.register("exitpeer06", "Lily");
        AppDriver.post("/api/user/mine/updateUserInfo", "gender=0", lily);
        // The sender and receiver are both resolved to server user ids from their tokens; the
        // receiver is the token of the session that is signed in.
        AppDriver.SERVER.sendIm(AppDriver.SERVER.userOf(lily), AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken()), "hi Shell6", false);
        // Back is pressed only after the client has counted the message, so the prompt is shown
        // with the message already known.
        AppDriver.awaitTicking("her message", () -> ApiManager.getInstance().getUnreadCount() > 0);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.await("the exit prompt", () -> AppDriver.shown(ExitUserDialog.class) != null);
        ExitUserDialog exit = AppDriver.shown(ExitUserDialog.class);
        assertEquals((long) AppDriver.SERVER.userOf(lily), exit.userId);

        exit.avatarView.performClick();
        // Read right after the click: unlike confirming the task exit dialog, the avatar path must
        // not send the task to the back.
        assertFalse(shadowOf(main).isTaskMovedToBack());
        assertEquals(UserHomeAct.class, AppDriver.follow().getClass());
    }
}
