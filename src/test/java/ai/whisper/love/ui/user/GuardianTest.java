/*
 * Sets up a gift from a newly registered peer to the signed-in user, then checks two routes to the
 * guard data. Row 4 of the me tab's options opens ShouHuAct, whose guards-me view must list the
 * peer in a GuardianFragment of type 1. Then a notice with an app-page link is pushed and opened
 * from the messages tab, and its link span is clicked. UserGuardianActivity must show the peer as
 * top guard, with level text, for the signed-in user's id.
 */
package ai.whisper.love.ui.user;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.GuardianFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.MessageNoticeActivity;
import ai.whisper.love.ui.mine.ShouHuAct;

/** A user who sent me a gift guards me: the me tab's guard list shows them, and a notice's guard link opens my guardians with them on top. */
@RunWith(RobolectricTestRunner.class)
public class GuardianTest {

    private static final String PHONE = "13900009201";

    @Test
    public void aGiftingPeerGuardsMe() throws Exception {
        AppActivity main = AppDriver.signIn(PHONE, "Nora");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        // Pavel buys 60 coins and gives Nora a kiss (52 coins): intimacy 52, level 2 at the stand-in
        String pavel = AppDriver.register("guard9201", "Pavel");
        // The order id is cut out of the submit response's JSON text by a regex that works with or
        // without quotes; "orderId":42 gives 42. The order is paid before the gift is sent.
        AppDriver.SERVER.payOrder(AppDriver.post("/api/shop/submit_order", "goodsId=1&count=1", pavel).replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        // Sent with the peer's token and with the signed-in user as receiver, so the guard
        // relation points at the signed-in user.
        AppDriver.post("/api/hall/gift/shop", "userId=" + me + "&giftId=3&num=1", pavel);

        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 4);                    // my guards
        ShouHuAct guards = AppDriver.follow();
        guards.guardMeLayout.performClick();
        AppDriver.awaitTicking("Pavel in the guards-me page", () -> guards.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GuardianFragment && ((GuardianFragment) f).type == 1 && f.getView() != null
                        && AppDriver.texts(((GuardianFragment) f).guardRecycler).contains("Pavel")));

        String content = "<a href='link://app?action=app-page&amp;page=29'>Your guardians</a> changed";
        // push returns a count, and the push is repeated until that count is above zero, meaning
        // at least one client received the notice.
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.push(PHONE, 1002, Map.of("content", content)) > 0);
        AppDriver.openMessagesTab(main).noticeLayout.performClick();
        MessageNoticeActivity notices = AppDriver.follow();
        AppDriver.awaitTicking("the notice", () -> AppDriver.texts(notices.recyclerView).contains("Your guardians changed"));
        // findViewById on the recycler returns the first view in its tree with that id.
        TextView text = notices.recyclerView.findViewById(R.id.tv_msg_notice_content);
        ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class)[0].onClick(text);

        UserGuardianActivity guardians = AppDriver.follow();
        AppDriver.awaitTicking("the top guard", () -> "Pavel".equals(guardians.nameText.getText().toString()));
        assertEquals("LV2 Lv2", guardians.levelText.getText().toString());
        // The opened page belongs to the signed-in user; the link in the notice carries a page
        // number but no user id.
        assertEquals(me, guardians.userId);
    }
}
