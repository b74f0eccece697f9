package ai.whisper.love.ui.message;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.Navigator;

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
import java.util.function.BooleanSupplier;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * A text sent in a private chat (opened through the app's Navigator) reaches the messages tab's
 * conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class SentMessageTest {

    @Test
    public void aSentTextReachesTheConversationList() throws Exception {
        AppActivity main = AppDriver.signIn("13900004401", "Max");
        long alice = register("msgpeer01", "Alice");

        Navigator.getInstance().openChat(main, alice, false);
        SiLiaoAct chat = AppDriver.follow();
        EditText input = find(((ChatLayout) chat.findViewById(R.id.cl_chat)).getInputLayout(), EditText.class);
        input.setText("hello Alice");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();   // the send button ends the input row

        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_MESSAGE)).performClick();
        View list = messagesTab(main).refreshLayout.findViewById(R.id.rv_conversation);
        awaitTicking("the conversation with Alice", () -> AppDriver.texts(list).contains("hello Alice"));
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

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
