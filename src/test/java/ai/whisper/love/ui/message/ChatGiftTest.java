package ai.whisper.love.ui.message;

import static org.junit.Assert.assertTrue;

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

import java.nio.charset.StandardCharsets;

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
        AppDriver.awaitTicking("the gift bubble", () -> AppDriver.texts(messages).stream().anyMatch(t -> t.endsWith("kiss*2")));
        assertTrue(AppDriver.texts(messages).stream().anyMatch(t -> t.startsWith(chat.getString(R.string.app_im_custom_message_gift_receive_gift))));
    }

    /** A form post to the stand-in as another user's own app sends it; returns the answer's data. */
    private static JsonObject call(String path, String token, String form) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, form, token)).getAsJsonObject().getAsJsonObject("data");
    }
}
