package ai.whisper.love.ui.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;

import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ai.whisper.love.AppDriver;
import ai.whisper.love.notification.LocalNotificationActivity;
import ai.whisper.love.ui.message.SiLiaoAct;

/**
 * A message received while the app is in the background raises a notification; tapping it opens the sender's chat,
 * and each sender's notification opens that sender's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageNotificationTest {

    @Test
    public void eachBackgroundMessageNotifiesAndItsTapOpensItsSendersChat() throws Exception {
        AppDriver.signIn("13900006621", "Max");
        long max = AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken());
        long alice = AppDriver.SERVER.userOf(AppDriver.register("pushpeer6621", "Alice"));
        long bob = AppDriver.SERVER.userOf(AppDriver.register("pushpeer6622", "Bob"));

        // the user leaves the app: each of its screens is stopped
        AppDriver.leaveApp();
        AppDriver.SERVER.sendIm(alice, max, "are you there?", false);

        Notification shown = AppDriver.notification();
        assertEquals("Alice", shadowOf(shown).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(shown).getContentText().toString());

        // Bob writes once the app's clock has left the alert throttle's second behind
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.SERVER.sendIm(bob, max, "hello", false);
        Notification bobs = AppDriver.notification("Bob");

        Robolectric.buildActivity(LocalNotificationActivity.class, shadowOf(bobs.contentIntent).getSavedIntent()).setup();
        assertEquals(bob, ((SiLiaoAct) AppDriver.follow()).userId);
        Robolectric.buildActivity(LocalNotificationActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        assertEquals(alice, ((SiLiaoAct) AppDriver.follow()).userId);
    }
}
