/*
 * Opens a private chat with a registered peer, has the server deliver a message from the peer
 * whose JSON body holds only a type field, and waits until the open chat's message list shows the
 * app's unknown-message brief string.
 */
package ai.whisper.love.ui.message;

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

/** A rich-text tip (1000015) whose payload lacks its data shows as an unsupported message in the open chat. */
@RunWith(RobolectricTestRunner.class)
public class TipMessageTest {

    @Test
    public void aTipWithoutDataShowsAsUnsupported() throws Exception {
        AppActivity main = AppDriver.signIn("13900008851", "Max");
        long alice = AppDriver.SERVER.userOf(AppDriver.register("msgpeer8851", "Alice"));
        Navigator.getInstance().openChat(main, alice, false);
        SiLiaoAct chat = AppDriver.follow();

        // The true flag differs from the plain-text sends, which pass false; the body is a JSON
        // object with a type and nothing else.
        AppDriver.SERVER.sendIm(alice, AppDriver.SERVER.userOf(UserSessionManager.getInstance().getToken()), "{\"type\":1000015}", true);

        View messages = ((ChatLayout) chat.findViewById(R.id.cl_chat)).getMessageLayout();
        // The check compares against the string resource rather than a literal, so it follows the
        // app's own text.
        AppDriver.awaitTicking("the tip", () -> AppDriver.texts(messages).contains(chat.getString(R.string.app_im_message_brief_unknown)));
    }
}
