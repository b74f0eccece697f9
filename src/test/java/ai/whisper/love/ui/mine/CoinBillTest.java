package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The coin bill of a user with one full page of entries: it offers its filters and keeps its rows when the end is reached. */
@RunWith(RobolectricTestRunner.class)
public class CoinBillTest {

    @Test
    public void aFullPageStaysWhenNothingMoreComes() throws Exception {
        AppActivity main = AppDriver.signIn("13900001303", "Rhea");
        String token = AppDriver.token();
        // paid recharges until the bill holds exactly one page (15 entries)
        int entries = data(AppDriver.post("/api/user/account/logs", "coinId=1&num=100", token)).getAsJsonArray("logs").size();
        for (; entries == 0 || entries % 15 != 0; entries++) {
            long order = data(AppDriver.post("/api/shop/submit_order", "goodsId=1&count=1", token)).get("orderId").getAsLong();
            AppDriver.SERVER.payOrder(order);
        }

        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 1); // recharge
        long asked = logRequests();
        AppDriver.follow().findViewById(R.id.ll_zhangdan).performClick(); // the bill
        CbMingXiAct bill = AppDriver.follow();
        AppDriver.awaitTicking("a page of the bill", () -> bill.adapter.getData().size() == 15);
        assertEquals(View.VISIBLE, bill.filterLayout.getVisibility());
        assertEquals(View.VISIBLE, bill.sumLayout.getVisibility());

        bill.refreshLayout.autoLoadMore(); // the user scrolls to the end
        AppDriver.awaitTicking("the next page", () -> logRequests() == asked + 2 && bill.refreshLayout.getState() == RefreshState.None);
        assertEquals(15, bill.adapter.getData().size());
    }

    private static JsonObject data(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
    }

    private static long logRequests() {
        return AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/account/logs ")).count();
    }
}
