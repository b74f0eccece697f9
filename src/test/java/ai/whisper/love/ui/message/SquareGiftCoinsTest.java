/*
 * Checks that a gift sent from the square's gift panel is paid in coins. The signed-in user buys
 * and pays one order and records the balance under key 1. The test then opens the square chat and
 * its gift panel with a registered peer as the only recipient, and sends the first listed gift.
 * The sender's key-1 balance must fall by that gift's price, and the peer's key-2 balance must
 * equal the price.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import com.tormeria.UserDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;
import ai.whisper.love.ui.widget.SendGiftDialog;

/** A gift of the gift tab sent to a picked user in the square is paid in coins. */
@RunWith(RobolectricTestRunner.class)
public class SquareGiftCoinsTest {

    @Test
    public void aSquareGiftIsPaidInCoins() throws Exception {
        long alice = AppDriver.SERVER.userOf(AppDriver.register("square2104", "Alice"));
        AppActivity main = AppDriver.signIn("13900002104", "Max");
        String token = AppDriver.token();
        String order = AppDriver.post("/api/shop/submit_order", "goodsId=1&count=1", token);   // 60 coins
        // The regex keeps only the orderId value from the JSON answer, quoted or not; for example
        // {"data":{"orderId":"77"}} yields 77.
        AppDriver.SERVER.payOrder(order.replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        long me = AppDriver.SERVER.userOf(token);
        // The balance is read after the payment, so it already includes the bought coins.
        long coins = (long) AppDriver.SERVER.balance(me, 1);

        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();
        // as a message's "send gift" action does: the sender, loaded by the app, as the one recipient
        SquareChatActivity.openGiftSenderWith(square, new ArrayList<>(List.of(UserDataManager.getInstance().getUserWithFallback(alice).blockingGet())));
        SendGiftDialog gifts = (SendGiftDialog) square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT);
        // Waits until the shown balance equals the recorded one and the gift list has loaded,
        // because the next line reads giftItems and would fail on null.
        AppDriver.await("the balance and gifts", () -> String.valueOf(coins).equals(gifts.balanceText.getText().toString()) && gifts.giftItems != null);
        long price = (long) gifts.giftItems.get(0).getPrice();

        gifts.sendGiftLayout.performClick();
        // Expects exactly one price to leave, that is one gift of count one; with 60 coins and a
        // price of 10, the wait ends at 50.
        AppDriver.await("the coins to move", () -> AppDriver.SERVER.balance(me, 1) == coins - price);
        assertEquals(price, (long) AppDriver.SERVER.balance(alice, 2));
    }
}
