package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The private chat's heart opens the intimacy dialog with the level the server computes and the intimacy value. */
@RunWith(RobolectricTestRunner.class)
public class ChatIntimacyTest {

    @Test
    public void theHeartShowsTheServersIntimacyLevel() throws Exception {
        AppActivity main = AppDriver.signIn("13900008812", "Max");
        long max = AppDriver.SERVER.userOf(AppDriver.token());

        // Alice buys 60 coins and gives Max a kiss (52 coins): their intimacy is 52, level 2 (40 to 90) at the stand-in
        JsonObject alice = call("/api/user/passport/registerByAccount", null, "account=msgpeer8812&password=pw123456&nickName=Alice");
        String token = alice.get("token").getAsString();
        AppDriver.SERVER.payOrder(call("/api/shop/submit_order", token, "goodsId=1&count=1").get("orderId").getAsLong());
        call("/api/hall/gift/shop", token, "userId=" + max + "&giftId=3&num=1");

        Navigator.getInstance().openChat(main, alice.get("userId").getAsLong(), false);
        SiLiaoAct chat = AppDriver.follow();
        AppDriver.awaitTicking("the heart to open the intimacy", () -> chat.titleHelper.heartLayout.getVisibility() == View.VISIBLE
                && chat.titleHelper.heartContainer.hasOnClickListeners());
        chat.titleHelper.heartContainer.performClick();
        Dialog dialog = AppDriver.dialog();
        TextView level = dialog.findViewById(R.id.tv_intimate_level);
        TextView intimacy = dialog.findViewById(R.id.tv_intimate_num);
        AppDriver.awaitTicking("the level", () -> level.getText().toString().startsWith("LV2."));
        assertEquals("52", intimacy.getText().toString());
    }

    /** A form post to the stand-in as another user's own app sends it; returns the answer's data. */
    private static JsonObject call(String path, String token, String form) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, form, token)).getAsJsonObject().getAsJsonObject("data");
    }
}
