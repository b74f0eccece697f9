/*
 * Signs in and pushes a system notice to the phone until a client receives it. It then waits for
 * the vibrator to be driven and checks the pattern it was given.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ai.whisper.love.AppDriver;

/** A system notice the server pushes alerts the user in the app (the message settings' vibration is on by default). */
@RunWith(RobolectricTestRunner.class)
public class NoticeAlertTest {

    private static final String PHONE = "13900002101";

    @Test
    public void aPushedNoticeVibrates() throws Exception {
        AppDriver.signIn(PHONE, "Max");
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        // The push is repeated until it reaches at least one client, so it is not lost before the
        // app has subscribed.
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.push(PHONE, 1002, Map.of("content", "Alice likes you")) > 0);
        AppDriver.awaitTicking("the notice alert", () -> shadowOf(vibrator).getPattern() != null);
        // In Android's vibration pattern the first value is the delay and the second the on time,
        // so this means vibrate at once for 300 ms.
        assertArrayEquals(new long[]{0, 300}, shadowOf(vibrator).getPattern());
    }
}
