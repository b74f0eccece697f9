/*
 * Recharges the signed-in user, opens the golden egg page and checks its balance against the
 * server. Three hammers bought through the buy dialog lower the balance by three times the shown
 * price. One smash then leaves two hammers, sends an egg smash request and shows the result dialog
 * under TAG_CRASH_RESULT. recharge, shared with the other room tests, buys coins through the shop
 * and pays the order on the server.
 */
package ai.whisper.love.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;

/** Golden eggs: hammers bought with coins show on the page; a smash uses one and ends in the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class GoldenEggTest {

    @Test
    public void boughtHammersSmashAnEgg() throws Exception {
        AppActivity main = AppDriver.signIn("13900001501", "Egon");
        long me = recharge(AppDriver.token(), 300);

        AppRouter.getInstance().openGoldenEggDefault(main, false);
        RoomGoldenEggActivity eggs = AppDriver.follow();
        // Read once the page is up; every later balance figure is derived from it.
        long coins = (long) AppDriver.SERVER.balance(me, 1);
        AppDriver.await("the balance", () -> String.valueOf(coins).equals(eggs.balanceText.getText().toString()));
        eggs.addHammerLayout.performClick();
        Dialog buy = AppDriver.dialog();
        TextView price = buy.findViewById(R.id.tv_hammer_price);
        // The price text fills in asynchronously, and parsing it before then would fail.
        AppDriver.await("the hammer price", () -> price.getText().length() > 0);
        // Starting from one, each tap adds one hammer.
        buy.findViewById(R.id.ibtn_add).performClick();
        buy.findViewById(R.id.ibtn_add).performClick();        // three hammers
        buy.findViewById(R.id.btn_buy).performClick();
        // With a balance of 300 and a price of 20, left would be 300 - 3 x 20 = 240.
        long left = coins - 3 * Long.parseLong(price.getText().toString());
        AppDriver.await("the bought hammers", () -> "3".equals(eggs.hammerNumText.getText().toString()));
        AppDriver.await("the balance after buying", () -> String.valueOf(left).equals(eggs.balanceText.getText().toString()));
        assertEquals(left, (long) AppDriver.SERVER.balance(me, 1));

        eggs.onceButton.performClick();
        AppDriver.await("the smash result", () -> eggs.getSupportFragmentManager().findFragmentByTag(RoomGoldenEggActivity.TAG_CRASH_RESULT) != null);
        // One smash uses one of the three hammers.
        assertEquals("2", eggs.hammerNumText.getText().toString());
        assertTrue(AppDriver.SERVER.requests().stream().anyMatch(q -> q.startsWith("/api/voiceroom/egg/smash ")));
        assertTrue(((DialogFragment) eggs.getSupportFragmentManager().findFragmentByTag(RoomGoldenEggActivity.TAG_CRASH_RESULT)).getDialog().isShowing());
    }

    /** The user of the token buys coins (a goods of shop 1) and the stand-in pays the order; returns the user id. */
    static long recharge(String token, int coins) throws Exception {
        // Maps the coin amount to a goods id: 60 to 1, 300 to 2, 980 to 3 and any other amount to
        // 4. For example, recharge(token, 300) submits goodsId=2&count=1.
        String answer = AppDriver.post("/api/shop/submit_order", "goodsId=" + (coins == 60 ? 1 : coins == 300 ? 2 : coins == 980 ? 3 : 4) + "&count=1", token);
        // Takes the orderId, quoted or not, from the answer: {"orderId":"A7"} gives A7 and
        // {"orderId":42} gives 42. Paying that order credits the coins before the user id is
        // returned.
        AppDriver.SERVER.payOrder(answer.replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        return AppDriver.SERVER.userOf(token);
    }
}
