package ai.whisper.love.ui.message;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.IdentifierUtil;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A gift message another user sent shows as its gift bubble in the private chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    @Test
    public void aReceivedGiftShowsItsBubble() throws Exception {
        AppActivity main = AppDriver.signIn("13900008811", "Max");
        long alice = call("/api/user/passport/registerByAccount", null, "account=msgpeer8811&password=pw123456&nickName=Alice").get("userId").getAsLong();

        // Alice's gift message (custom type 1000017: 2 of gift 3, "kiss") arrives in the IM store
        String im = IdentifierUtil.userImId(alice);
        byte[] gift = "{\"type\":1000017,\"data\":{\"giftId\":3,\"giftNum\":2,\"type\":0}}".getBytes(StandardCharsets.UTF_8);
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(V2TIMManager.getMessageManager().createCustomMessage(gift), im, im, null);

        Navigator.getInstance().openChat(main, alice, false);
        SiLiaoAct chat = AppDriver.follow();
        View messages = ((ChatLayout) chat.findViewById(R.id.cl_chat)).getMessageLayout();
        awaitTicking("the gift bubble", () -> AppDriver.texts(messages).stream().anyMatch(t -> t.endsWith("kiss*2")));
        assertTrue(AppDriver.texts(messages).stream().anyMatch(t -> t.startsWith(chat.getString(R.string.app_im_custom_message_gift_receive_gift))));
    }

    /** A form post to the stand-in as another user's own app sends it; returns the answer's data. */
    private static JsonObject call(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** AppDriver.await with the main looper's clock running, so the app's delayed work runs. */
    private static void awaitTicking(String what, BooleanSupplier done) {
        AppDriver.await(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
