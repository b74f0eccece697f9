package ai.whisper.love.ui.message;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.Navigator;
import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A gift another user sends in the chat shows as its gift bubble, live, in the open private chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    @Test
    public void aReceivedGiftShowsItsBubble() throws Exception {
        AppActivity main = AppDriver.signIn("13900008811", "Max");
        long max = AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken());
        String alice = AppDriver.register("msgpeer8811", "Alice");
        Navigator.getInstance().openChat(main, AppDriver.SERVER.userOf(alice), false);
        SiLiaoAct chat = AppDriver.follow();

        // Alice's own app buys coins and sends Max 2 of gift 3 ("kiss") in their chat
        AppDriver.SERVER.payOrder(AppDriver.post("/api/shop/submit_order", "goodsId=2&count=1", alice).replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        AppDriver.post("/api/hall/gift/shop", "userId=" + max + "&giftId=3&num=2", alice);

        View messages = ((ChatLayout) chat.findViewById(R.id.cl_chat)).getMessageLayout();
        AppDriver.awaitTicking("the gift bubble", () -> AppDriver.texts(messages).stream().anyMatch(t -> t.endsWith("kiss*2")));
        assertTrue(AppDriver.texts(messages).stream().anyMatch(t -> t.startsWith(chat.getString(R.string.app_im_custom_message_gift_receive_gift))));
    }
}
