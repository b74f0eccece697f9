package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A recharge order paid outside the app raises the coin balance the recharge page shows, and its bill lists it. */
@RunWith(RobolectricTestRunner.class)
public class RechargePaidTest {

    @Test
    public void aPaidRechargeRaisesTheBalanceAndIsBilled() throws Exception {
        AppActivity main = AppDriver.signIn("13900001301", "Paula");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        RecyclerView options = meTab(main);
        AppDriver.tapRow(options, 1); // recharge
        ChongZhiActivity recharge = AppDriver.follow();
        long coins = (long) AppDriver.SERVER.balance(me, 1);
        TextView balanceText = recharge.findViewById(R.id.tv_user_balance);
        AppDriver.await("the coin balance", () -> String.valueOf(coins).equals(balanceText.getText().toString()));
        AppDriver.await("the goods, one selected", () -> recharge.rechargeList.getAdapter().getItemCount() > 0 && recharge.selectedItem != null);
        int orders = AppDriver.SERVER.orderIds().size();
        recharge.findViewById(R.id.btn_confirm).performClick(); // the first goods, 60 coins, is selected
        RecyclerView channelList = AppDriver.dialogView(R.id.rv_title);
        AppDriver.await("the pay channels", () -> channelList.getAdapter().getItemCount() > 0);
        AppDriver.alipayInstalled();
        AppDriver.tapRow(channelList, 0);
        AppDriver.await("the order", () -> AppDriver.SERVER.orderIds().size() > orders);
        AppDriver.await("the pay outcome", () -> AppDriver.SERVER.requests().stream().anyMatch(q -> q.startsWith("/api/pay/notify ")));
        // the user pays the order outside the app; the recharge page opened again shows the coins
        assertTrue(AppDriver.SERVER.payOrder(AppDriver.SERVER.orderIds().get(orders)));
        recharge.finish();
        AppDriver.tapRow(options, 1);
        Activity again = AppDriver.follow();
        TextView raised = again.findViewById(R.id.tv_user_balance);
        AppDriver.await("the raised balance", () -> String.valueOf(coins + 60).equals(raised.getText().toString()));

        again.findViewById(R.id.ll_zhangdan).performClick(); // the bill
        View list = AppDriver.follow().findViewById(R.id.rv_detail);
        AppDriver.awaitTicking("the recharge in the bill", () -> AppDriver.texts(list).contains("recharge"));
        List<String> row = AppDriver.texts(list);
        assertEquals("+60", row.get(row.indexOf("recharge") + 2)); // what, when, amount
    }

    /** The me tab's list of pages, once the tab shows. */
    private static RecyclerView meTab(AppActivity main) {
        AppDriver.openMeTab(main);
        return main.findViewById(R.id.mine_option_rv);
    }
}
