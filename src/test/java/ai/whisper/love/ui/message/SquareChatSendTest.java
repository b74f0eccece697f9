package ai.whisper.love.ui.message;

import android.view.ViewGroup;
import android.widget.EditText;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;

/** The square row of the messages tab opens the square chat, where a sent text shows in the list. */
@RunWith(RobolectricTestRunner.class)
public class SquareChatSendTest {

    @Test
    public void aTextSentInTheSquareShows() throws Exception {
        AppActivity main = AppDriver.signIn("13900008831", "Max");
        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();

        ChatLayout chat = square.findViewById(R.id.cl_chat);
        EditText input = AppDriver.find(chat.getInputLayout(), EditText.class);
        input.setText("hello square");
        ViewGroup row = (ViewGroup) input.getParent();
        row.getChildAt(row.getChildCount() - 1).performClick();   // the send button ends the input row
        AppDriver.awaitTicking("the sent text in the square", () -> AppDriver.texts(chat.getMessageLayout()).contains("hello square"));
    }
}
