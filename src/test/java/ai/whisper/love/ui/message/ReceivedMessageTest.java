package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tormeria.IdentifierUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A message another user sent shows in the messages tab with its unread count. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedMessageTest {

    @Test
    public void aReceivedMessageShowsWithItsUnreadCount() throws Exception {
        AppActivity main = AppDriver.signIn("13900004402", "Max");
        long alice = register("msgpeer02", "Alice");

        // Alice's message arrives in the IM store as the IM SDK keeps a message from her
        String aliceIm = IdentifierUtil.userImId(alice);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createTextMessage("hi Max"), aliceIm, aliceIm, null);

        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_MESSAGE)).performClick();
        View list = messagesTab(main).refreshLayout.findViewById(R.id.rv_conversation);
        awaitTicking("Alice's message", () -> AppDriver.texts(list).contains("hi Max"));
        List<String> row = AppDriver.texts(list);
        assertEquals("1", row.get(row.indexOf("hi Max") + 2));   // message, time, unread count
    }

    /** The messages tab's page once it has shown (it binds its views on its first resume). */
    private static MessageFragment messagesTab(AppActivity main) {
        awaitTicking("the messages tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MessageFragment && ((MessageFragment) f).initialized));
        return (MessageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();
    }

    /** Registers another user at the stand-in, as that user's own app would; returns the user id. */
    private static long register(String account, String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.SERVER.baseUrl() + "/api/user/passport/registerByAccount").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("account=" + account + "&password=pw123456&nickName=" + URLEncoder.encode(name, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("userId").getAsLong();
        }
    }

    /** AppDriver.await with the main looper's clock running, so the app's delayed work (its 500 ms conversation sync) runs. */
    private static void awaitTicking(String what, BooleanSupplier done) {
        AppDriver.await(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
