/*
 * Follows income from receipt to exchange. A helper registers another user, who buys coins and
 * sends two gifts to the signed-in user, and the wallet must then show 104 income. The exchange
 * screen trades the first goods row, 100 income for 10 coins, after which the income must read 4
 * and the coin balance must have risen by 10. Last, the wallet's detail must list exactly two
 * rows: the exchange at -100 and the gift at +104.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.CustomActionBar;

/** Income from a gift shows in the wallet, is exchanged for coins, and the wallet's detail lists both. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest {

    @Test
    public void incomeIsExchangedForCoinsAndListedInTheDetail() throws Exception {
        AppActivity main = AppDriver.signIn("13900001302", "Quinn");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        giftFromAnotherUser("mineBpeer02", me);
        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 0); // my wallet
        Activity wallet = AppDriver.follow();
        TextView income = wallet.findViewById(R.id.tv_coin_liao);
        // 104 is the value of the helper's two kisses; the label is polled until it shows that
        // value.
        AppDriver.await("the income", () -> "104".equals(income.getText().toString()));

        wallet.findViewById(R.id.btn_coin_exchange).performClick();
        Activity exchange = AppDriver.follow();
        TextView total = exchange.findViewById(R.id.tv_total_num);
        RecyclerView goods = exchange.findViewById(R.id.rv_exchange);
        AppDriver.await("the income and the goods", () -> "104".equals(total.getText().toString()) && goods.getAdapter().getItemCount() > 0);
        // Read just before the exchange, so the +10 check below measures only this trade.
        double coins = AppDriver.SERVER.balance(me, 1);
        AppDriver.tapRow(goods, 0); // 100 income for 10 coins
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        // 104 - 100 = 4 income left after the one exchange.
        AppDriver.await("the income after the exchange", () -> "4".equals(total.getText().toString()));
        // Compared with a 0.001 tolerance because balance returns a double.
        assertEquals(coins + 10, AppDriver.SERVER.balance(me, 1), 0.001);

        // Finishing the exchange screen returns to the wallet, whose header image opens the
        // detail.
        exchange.finish();
        ((CustomActionBar) wallet.findViewById(R.id.actionbar)).headerImage.performClick(); // the wallet's detail
        RecyclerView list = AppDriver.follow().findViewById(R.id.rv_detail);
        AppDriver.awaitTicking("the income logs", () -> list.getAdapter().getItemCount() >= 2);
        // The list is laid out before its texts are read, so its rows are bound to views.
        AppDriver.layOut(list);
        List<String> rows = AppDriver.texts(list);
        // Each row yields three texts (label, time, amount), so the amount sits two entries after
        // the label.
        assertEquals("-100", rows.get(rows.indexOf("exchange") + 2)); // what, when, amount; newest first
        assertEquals("+104", rows.get(rows.indexOf("gift kiss") + 2));
        // Exactly two rows are expected, the exchange and the gift, for this user.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Another user, in that user's own app, registers, buys 300 coins and sends two kisses (104 coins) to userId. */
    private static void giftFromAnotherUser(String account, long userId) throws Exception {
        // The helper's post takes the token before the form, the reverse of AppDriver.post's
        // order; the registration token then authorizes the purchase and the gift.
        String token = post("/api/user/passport/registerByAccount", null, "account=" + account + "&password=pw123456&nickName=Peer").get("token").getAsString();
        // The order is paid through the server directly, so the gift below is sent after the
        // purchase is settled.
        AppDriver.SERVER.payOrder(post("/api/shop/submit_order", token, "goodsId=2").get("orderId").getAsLong());
        post("/api/hall/gift/shop", token, "userId=" + userId + "&giftId=3&num=2");
    }

    /**
     * Returns only the data object of the JSON answer; if data is absent this gives null, and the
     * caller's get then throws.
     */
    private static JsonObject post(String path, String token, String form) throws Exception {
        return JsonParser.parseString(AppDriver.post(path, form, token)).getAsJsonObject().getAsJsonObject("data");
    }
}
