/*
 * Registers a peer, signs the user in with a 60-coin recharge and opens a private chat with the
 * peer, whose input's more button leads to SendGiftDialog. Ten of the first gift must take 10 x
 * price from the user's slot 1 and add the same to the peer's slot 2. The dialog is then reopened,
 * and a count of 1314, too much for what is left, must start ChongZhiActivity and leave the
 * balance as it was.
 */
package ai.whisper.love.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.SiLiaoAct;
import ai.whisper.love.ui.mine.ChongZhiActivity;
import ai.whisper.love.ui.widget.SendGiftDialog;

/** A gift sent with a count in a private chat takes count x price from the balance; a count the balance can't pay is refused. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftTest {

    @Test
    public void giftCountTakesTheBalanceDownAndIsRefusedWhenShort() throws Exception {
        String peerToken = AppDriver.register("gift1503", "Gina");
        long peer = AppDriver.SERVER.userOf(peerToken);
        AppActivity main = AppDriver.signIn("13900001503", "Gustav");
        // recharge returns the id behind the token, so this also gives the signed-in user's id.
        long me = GoldenEggTest.recharge(AppDriver.token(), 60);
        long coins = (long) AppDriver.SERVER.balance(me, 1);

        Navigator.getInstance().openChat(main, peer, false);
        SiLiaoAct chat = AppDriver.follow();
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.cl_chat)).getInputLayout();
        ((ViewGroup) input.getChildAt(0)).getChildAt(2).performClick();        // the "more" button
        ((ViewGroup) input.getChildAt(2)).getChildAt(2).performClick();        // its gift entry
        SendGiftDialog gifts = (SendGiftDialog) chat.getSupportFragmentManager().findFragmentByTag(SiLiaoAct.TAG_SEND_GIFT);
        // Waits for both the balance text and the gift list, since the price below comes from
        // giftItems.get(0).
        AppDriver.await("the balance and gifts", () -> String.valueOf(coins).equals(gifts.balanceText.getText().toString()) && gifts.giftItems != null);
        long price = (long) gifts.giftItems.get(0).getPrice();

        gifts.specialLayout.performClick();                                      // the count popup
        gifts.numPopup.getContentView().findViewById(R.id.tv_10).performClick();
        assertEquals("10", gifts.numText.getText().toString());
        gifts.sendGiftLayout.performClick();
        // With a price of 2 and 60 coins, the server balance must fall to 60 - 10 x 2 = 40.
        AppDriver.await("the sent gifts", () -> AppDriver.SERVER.balance(me, 1) == coins - 10 * price);
        // The assertion compares the whole slot 2 balance, so it counts on the freshly registered
        // peer having none before.
        assertEquals(10 * price, (long) AppDriver.SERVER.balance(peer, 2));

        // Waiting for the old fragment to go keeps the next lookup by TAG_SEND_GIFT from finding
        // the closed dialog.
        AppDriver.await("the dialog to close", () -> chat.getSupportFragmentManager().findFragmentByTag(SiLiaoAct.TAG_SEND_GIFT) == null);
        AppDriver.await("the gift dialog again", () -> {                       // taps until the entry's throttle lets it through
            ((ViewGroup) input.getChildAt(2)).getChildAt(2).performClick();
            return chat.getSupportFragmentManager().findFragmentByTag(SiLiaoAct.TAG_SEND_GIFT) != null;
        });
        SendGiftDialog again = (SendGiftDialog) chat.getSupportFragmentManager().findFragmentByTag(SiLiaoAct.TAG_SEND_GIFT);
        // The reopened dialog must show the lowered balance before sending, so the refusal below
        // is judged against it.
        AppDriver.await("the new balance", () -> String.valueOf(coins - 10 * price).equals(again.balanceText.getText().toString()) && again.giftItems != null);
        again.specialLayout.performClick();
        again.numPopup.getContentView().findViewById(R.id.tv_1314).performClick();   // more than the balance pays
        again.sendGiftLayout.performClick();
        // A refused send starts ChongZhiActivity instead of reaching the server.
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The unchanged balance confirms nothing was taken for the refused count.
        assertEquals(coins - 10 * price, (long) AppDriver.SERVER.balance(me, 1));
        // Guards the premise of the refusal: with a price of 2 and 40 coins left, 1314 x 2 = 2628
        // is far beyond them.
        assertTrue(1314 * price > coins - 10 * price);
    }
}
