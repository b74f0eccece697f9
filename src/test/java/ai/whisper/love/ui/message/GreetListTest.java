/*
 * Signs in as a female user and stores a custom greeting message from Bob in the local IM store.
 * It opens the messages tab's greetings entry and waits for the greetings screen's list to show
 * both the greeting's text and Bob's name.
 */
package ai.whisper.love.ui.message;

import android.view.View;

import com.lychat.love.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tormeria.IdentifierUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A woman's greetings entry of the messages tab lists the greetings strangers sent her. */
@RunWith(RobolectricTestRunner.class)
public class GreetListTest {

    @Test
    public void theGreetingsEntryListsAReceivedGreeting() throws Exception {
        AppActivity main = AppDriver.signInFemale("13900002105", "Mia");
        long bob = AppDriver.SERVER.userOf(AppDriver.register("greet2105", "Bob"));
        String bobIm = IdentifierUtil.userImId(bob);
        // Bob's greeting (custom type 1000025, a greeting text) arrives in the IM store
        byte[] greeting = "{\"type\":1000025,\"data\":{\"content\":\"hello Mia\"}}".getBytes(StandardCharsets.UTF_8);
        // Bob's IM id serves as both the conversation and the sender, and no callback is given, so
        // the test learns of the insert only through the list below.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createCustomMessage(greeting), bobIm, bobIm, null);

        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.greetLayout.performClick();
        GreetConversationsActivity greetings = AppDriver.follow();
        View list = greetings.findViewById(R.id.rv_conversation);
        // Both texts are required: the content appears only inside the custom payload, so it shows
        // the payload was read, and the name shows the sender's profile was found.
        AppDriver.awaitTicking("Bob's greeting", () -> AppDriver.texts(list).contains("hello Mia") && AppDriver.texts(list).contains("Bob"));
    }
}
