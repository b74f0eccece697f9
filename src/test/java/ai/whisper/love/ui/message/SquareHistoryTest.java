package ai.whisper.love.ui.message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;

/** The square chat shows the world chat room's history the server holds: a text another user sent there earlier. */
@RunWith(RobolectricTestRunner.class)
public class SquareHistoryTest {

    @Test
    public void theSquareShowsTheServersHistory() throws Exception {
        AppActivity main = AppDriver.signIn("13900008841", "Max");
        // Alice's own app signs in to IM with what the server hands it and sends a text to the world chat room
        String alice = AppDriver.register("msgpeer8841", "Alice");
        JsonObject login = JsonParser.parseString(AppDriver.post("/api/im/info/login", "", alice)).getAsJsonObject().getAsJsonObject("data");
        AppDriver.post("/im/relay/send", "userID=" + login.get("chatId").getAsString() + "&userSig=" + login.get("password").getAsString()
                + "&groupID=world_square&text=" + URLEncoder.encode("hello from Alice", StandardCharsets.UTF_8), null);

        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();

        ChatLayout chat = square.findViewById(R.id.cl_chat);
        AppDriver.awaitTicking("Alice's text in the square", () -> AppDriver.texts(chat.getMessageLayout()).contains("hello from Alice"));
    }
}
