/*
 * Signs in, registers a peer, opens a private chat with the peer through the Navigator, types a
 * text and clicks the send button, then waits until the messages tab's conversation list shows
 * that text. The steps must run in this order on one signed-in session: the chat is open before
 * the send, and the messages tab is opened only after it.
 */
package ai.whisper.love.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        long alice = AppDriver.SERVER.userOf(AppDriver.register("msgpeer01", "Alice"));

        // The peer's id comes from the registered token; the activity this call starts is the one
        // picked up by follow() on the next line.
        Navigator.getInstance().openChat(main, alice, false);
        SiLiaoAct chat = AppDriver.follow();
        EditText input = AppDriver.find(((ChatLayout) chat.findViewById(R.id.cl_chat)).getInputLayout(), EditText.class);
        input.setText("hello Alice");
        ViewGroup row = (ViewGroup) input.getParent();
        // This only works while the send button is the last child of the EditText's parent; if the
        // layout moves it, this click lands on another view.
        row.getChildAt(row.getChildCount() - 1).performClick();   // the send button ends the input row

        View list = AppDriver.openMessagesTab(main).refreshLayout.findViewById(R.id.rv_conversation);
        // The list is polled through awaitTicking rather than asserted once, because the
        // conversation row may only appear after the send's round trip.
        AppDriver.awaitTicking("the conversation with Alice", () -> AppDriver.texts(list).contains("hello Alice"));
    }
}
