/*
 * Pushes a system notice whose HTML content links to Alice's page, opens the notices screen from
 * the messages tab, and waits for the notice text to be listed. It then fires the first clickable
 * span of that text and checks that the started activity is the user page, with Alice's id in its
 * extra.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.user.UserHomeAct;

/** A system notice the server pushes is listed in the notices screen, and its link opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class NoticeLinkTest {

    private static final String PHONE = "13900008821";

    @Test
    public void aPushedNoticeLinkOpensTheUsersPage() throws Exception {
        AppActivity main = AppDriver.signIn(PHONE, "Max");
        long alice = AppDriver.SERVER.userOf(AppDriver.register("msgpeer8821", "Alice"));
        // The href is an in-app link whose params carry Alice's id; the &amp; entities are HTML
        // escapes for & inside the attribute, and only the anchor text Alice shows in the listed
        // text.
        String content = "<a href='link://app?action=app-page&amp;page=6&amp;params=%7B%22userId%22%3A" + alice + "%7D'>Alice</a> likes you";
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.push(PHONE, 1002, Map.of("content", content)) > 0);

        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.noticeLayout.performClick();
        MessageNoticeActivity notices = AppDriver.follow();
        AppDriver.awaitTicking("the notice", () -> AppDriver.texts(notices.recyclerView).contains("Alice likes you"));

        TextView text = notices.recyclerView.findViewById(R.id.tv_msg_notice_content);
        Spanned spanned = (Spanned) text.getText();
        // Calling the first ClickableSpan's onClick acts as a tap on the link text inside the
        // notice.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        AppDriver.awaitTicking("the user's page to open", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomeAct.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the comparison with Alice's id.
        assertEquals(alice, intent.getLongExtra(UserHomeAct.ARG_USER_ID, -1));
    }
}
