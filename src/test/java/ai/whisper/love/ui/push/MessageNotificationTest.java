package ai.whisper.love.ui.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.notification.LocalNotificationActivity;
import ai.whisper.love.ui.message.SiLiaoAct;

/** A message received while the app is in the background raises a notification; tapping it opens the sender's chat. */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    @Test
    public void aBackgroundMessageNotifiesAndItsTapOpensTheChat() throws Exception {
        AppDriver.signIn("13900006621", "Max");
        long max = AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken());
        long alice = AppDriver.SERVER.userOf(AppDriver.register("pushpeer6621", "Alice"));

        // the user leaves the app: each of its screens is stopped
        AppDriver.leaveApp();
        AppDriver.SERVER.sendIm(alice, max, "are you there?", false);

        Notification shown = AppDriver.notification();
        assertEquals("Alice", shadowOf(shown).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(shown).getContentText().toString());

        Robolectric.buildActivity(LocalNotificationActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        SiLiaoAct chat = AppDriver.follow();
        assertEquals(alice, chat.userId);
    }
}
