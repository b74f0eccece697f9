/*
 * Writes a text from Alice into the signed-in user's local IM store, opens the messages tab, and
 * waits for her row to show the message and then the name the server gives her. Once the
 * conversation manager holds an intimacy for every conversation, the message text must still
 * appear exactly once, so that update does not add a second row.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tormeria.ConversationManager;
import com.tormeria.IdentifierUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A conversation row of the messages tab shows the name the server gives its user, once. */
@RunWith(RobolectricTestRunner.class)
public class ConversationNameTest {

    @Test
    public void aConversationRowShowsTheSendersName() throws Exception {
        AppActivity main = AppDriver.signIn("13900002102", "Max");
        long alice = AppDriver.SERVER.userOf(AppDriver.register("msgpeer2102", "Alice"));
        String aliceIm = IdentifierUtil.userImId(alice);
        // The message goes straight into local storage with Alice's IM id as both the conversation
        // and the sender, so the row can appear without a trip through the IM server.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createTextMessage("hi Max"), aliceIm, aliceIm, null);

        MessageFragment tab = AppDriver.openMessagesTab(main);
        View list = tab.refreshLayout.findViewById(R.id.rv_conversation);
        AppDriver.awaitTicking("Alice's row", () -> AppDriver.texts(list).contains("hi Max"));
        // The name is read from the first tv_name view found in the list.
        AppDriver.awaitTicking("her name on it", () -> "Alice".equals(((TextView) list.findViewById(R.id.tv_name)).getText().toString()));
        // once the intimacy with her is known, her row still stands once
        AppDriver.awaitTicking("the intimacy", () -> ConversationManager.getInstance().getAllConversations().stream().allMatch(c -> c.getC2c().getIntimacy() != null));
        // Counting the message text, rather than rows, catches a second row for the same
        // conversation.
        assertEquals(1, Collections.frequency(AppDriver.texts(list), "hi Max"));
    }
}
