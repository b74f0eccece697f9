package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tormeria.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.CustomActionBar;

/** Income from a gift shows in the wallet, is exchanged for coins, and the wallet's detail lists both. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangeTest {

    @Test
    public void incomeIsExchangedForCoinsAndListedInTheDetail() throws Exception {
        AppActivity main = AppDriver.signIn("13900001302", "Quinn");
        List<String> requests = AppDriver.SERVER.requests();
        String last = requests.get(requests.size() - 1);
        long me = AppDriver.SERVER.userOf(last.substring(last.lastIndexOf(' ') + 1));
        giftFromAnotherUser("mineBpeer02", me);
        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_ME)).performClick();
        AppDriver.await("the me tab", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.getView() != null));
        tapRow(main.findViewById(R.id.mine_option_rv), 0); // my wallet
        Activity wallet = AppDriver.follow();
        TextView income = wallet.findViewById(R.id.tv_coin_liao);
        AppDriver.await("the income", () -> "104".equals(income.getText().toString()));

        wallet.findViewById(R.id.btn_coin_exchange).performClick();
        Activity exchange = AppDriver.follow();
        TextView total = exchange.findViewById(R.id.tv_total_num);
        RecyclerView goods = exchange.findViewById(R.id.rv_exchange);
        AppDriver.await("the income and the goods", () -> "104".equals(total.getText().toString()) && goods.getAdapter().getItemCount() > 0);
        double coins = AppDriver.SERVER.balance(me, 1);
        tapRow(goods, 0); // 100 income for 10 coins
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.await("the income after the exchange", () -> "4".equals(total.getText().toString()));
        assertEquals(coins + 10, AppDriver.SERVER.balance(me, 1), 0.001);

        exchange.finish();
        ((CustomActionBar) wallet.findViewById(R.id.actionbar)).headerImage.performClick(); // the wallet's detail
        RecyclerView list = AppDriver.follow().findViewById(R.id.rv_detail);
        awaitTicking("the income logs", () -> list.getAdapter().getItemCount() >= 2);
        layOut(list);
        List<String> rows = AppDriver.texts(list);
        assertEquals("-100", rows.get(rows.indexOf("exchange") + 2)); // what, when, amount; newest first
        assertEquals("+104", rows.get(rows.indexOf("gift kiss") + 2));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** Another user, in that user's own app, registers, buys 300 coins and sends two kisses (104 coins) to userId. */
    private static void giftFromAnotherUser(String account, long userId) throws Exception {
        String token = post("/api/user/passport/registerByAccount", null, "account=" + account + "&password=pw123456&nickName=Peer").get("token").getAsString();
        AppDriver.SERVER.payOrder(post("/api/shop/submit_order", token, "goodsId=2").get("orderId").getAsLong());
        post("/api/hall/gift/shop", token, "userId=" + userId + "&giftId=3&num=2");
    }

    private static JsonObject post(String path, String token, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.SERVER.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** Lays the list out on a tall screen and taps the row at position. */
    private static void tapRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** AppDriver.await with the main looper's clock running, so the list's delayed pull-to-refresh starts. */
    private static void awaitTicking(String what, BooleanSupplier done) {
        AppDriver.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }
}
