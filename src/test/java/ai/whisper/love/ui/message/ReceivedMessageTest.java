package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lychat.love.R;
import com.tormeria.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A message another user sent shows in the messages tab with its unread count. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedMessageTest {

    @Test
    public void aReceivedMessageShowsWithItsUnreadCount() throws Exception {
        AppActivity main = AppDriver.signIn("13900004402", "Max");
        long alice = AppDriver.SERVER.userOf(AppDriver.register("msgpeer02", "Alice"));

        // Alice's IM client sends Max a text; the IM server relays it to Max's signed-in app
        AppDriver.SERVER.sendIm(alice, AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken()), "hi Max", false);

        View list = AppDriver.openMessagesTab(main).refreshLayout.findViewById(R.id.rv_conversation);
        AppDriver.awaitTicking("Alice's message", () -> AppDriver.texts(list).contains("hi Max"));
        List<String> row = AppDriver.texts(list);
        assertEquals("1", row.get(row.indexOf("hi Max") + 2));   // message, time, unread count
    }
}
