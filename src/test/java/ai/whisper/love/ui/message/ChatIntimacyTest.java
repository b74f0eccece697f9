package ai.whisper.love.ui.message;


import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The private chat's heart opens the intimacy dialog with the level the server computes. */
@RunWith(RobolectricTestRunner.class)
public class ChatIntimacyTest {

    @Test
    public void theHeartShowsTheServersIntimacyLevel() throws Exception {
        AppActivity main = AppDriver.signIn("13900008812", "Max");
        List<String> requests = AppDriver.SERVER.requests();
        String last = requests.get(requests.size() - 1);
        long max = AppDriver.SERVER.userOf(last.substring(last.lastIndexOf(' ') + 1));

        // Alice buys 60 coins and gives Max a kiss (52 coins): their intimacy is 52, level 2 (40 to 90) at the stand-in
        JsonObject alice = call("/api/user/passport/registerByAccount", null, "account=msgpeer8812&password=pw123456&nickName=Alice");
        String token = alice.get("token").getAsString();
        AppDriver.SERVER.payOrder(call("/api/shop/submit_order", token, "goodsId=1&count=1").get("orderId").getAsLong());
        call("/api/hall/gift/shop", token, "userId=" + max + "&giftId=3&num=1");

        Navigator.getInstance().openChat(main, alice.get("userId").getAsLong(), false);
        SiLiaoAct chat = AppDriver.follow();
        awaitTicking("the heart to open the intimacy", () -> chat.titleHelper.heartLayout.getVisibility() == View.VISIBLE
                && chat.titleHelper.heartContainer.hasOnClickListeners());
        chat.titleHelper.heartContainer.performClick();
        Dialog dialog = AppDriver.dialog();
        TextView level = dialog.findViewById(R.id.tv_intimate_num);
        awaitTicking("the level", () -> level.getText().toString().startsWith("LV2."));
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
