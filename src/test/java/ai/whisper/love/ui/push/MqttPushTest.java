package ai.whisper.love.ui.push;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * After sign-in the app's MQTT client is connected over TLS to the broker the server named and subscribed to the
 * user's own topic: a prompt notice (type 1001014) pushed there shows in a dialog over the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttPushTest {

    private static final String PHONE = "13900006601";

    @Test
    public void pushedPromptShowsOnMainScreen() throws Exception {
        AppActivity main = AppDriver.signIn(PHONE, "Pushy");
        Dialog before = ShadowDialog.getLatestDialog();
        String content = "Server notice " + System.nanoTime();

        // the push reaches no client until the app has connected and subscribed to its topic
        AppDriver.await("a subscribed client to reach",
                () -> AppDriver.SERVER.push(PHONE, 1001014, Map.of("content", content, "gender", 1)) > 0);

        AppDriver.await("the prompt dialog", () -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(content));
        assertTrue(main.getString(com.lychat.love.R.string.app_common_known),
                AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(main.getString(com.lychat.love.R.string.app_common_known)));
    }
}
