/*
 * Drives the wallet and recharge screens reached from the me tab's option list and checks them
 * against the server. The wallet row's income text must match server balance slot 2; that screen
 * is then finished, and the recharge row must show slot 1. A recharge started through the first
 * pay channel makes an order on the server and draws a pay notify request, yet the balance stays
 * put until the test pays that order itself through the server.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The wallet shows the balance the server holds; a recharge makes an order that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsServerBalanceAndRechargeOrderStaysUnpaid() throws Exception {
        AppActivity main = AppDriver.signIn("13900003303", "Marta");
        long userId = AppDriver.SERVER.userOf(AppDriver.token());
        AppDriver.openMeTab(main);
        RecyclerView options = main.findViewById(R.id.mine_option_rv);

        AppDriver.tapRow(options, 0); // my wallet
        Activity wallet = AppDriver.follow();
        // The cast drops any fraction, so a balance of 150.0 becomes the string 150 that the text
        // is compared with.
        String income = String.valueOf((long) AppDriver.SERVER.balance(userId, 2));
        TextView incomeText = wallet.findViewById(R.id.tv_coin_liao);
        AppDriver.await("the wallet's balance", () -> income.equals(incomeText.getText().toString()));
        // Finishing the wallet brings the main screen back, so the options list found earlier can
        // be tapped again.
        wallet.finish();

        AppDriver.tapRow(options, 1); // recharge
        Activity recharge = AppDriver.follow();
        String coins = String.valueOf((long) AppDriver.SERVER.balance(userId, 1));
        TextView balanceText = recharge.findViewById(R.id.tv_user_balance);
        AppDriver.await("the coin balance", () -> coins.equals(balanceText.getText().toString()));
        RecyclerView amounts = recharge.findViewById(R.id.rv_recharge);
        AppDriver.await("the recharge amounts", () -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() > 0);
        // The order count is taken before the confirm tap, so the new order sits at this index,
        // which payOrder uses at the end.
        int orders = AppDriver.SERVER.orderIds().size();
        recharge.findViewById(R.id.btn_confirm).performClick();
        // The confirm tap opens a dialog whose rv_title list holds the pay channels. They load
        // after the dialog shows, hence the wait.
        RecyclerView channelList = AppDriver.dialogView(R.id.rv_title);
        AppDriver.await("the pay channels", () -> channelList.getAdapter().getItemCount() > 0);
        AppDriver.alipayInstalled();
        AppDriver.tapRow(channelList, 0);
        AppDriver.await("the order", () -> AppDriver.SERVER.orderIds().size() > orders);

        // The trailing space in the prefix matches the notify path only, not a longer path that
        // begins with it.
        AppDriver.await("the pay outcome", () -> AppDriver.SERVER.requests().stream().anyMatch(q -> q.startsWith("/api/pay/notify ")));
        // No success toast, an unchanged server balance and an unchanged balance text together
        // show that the notify did not credit the order.
        assertNotEquals(recharge.getString(R.string.app_common_recharge_success), ShadowToast.getTextOfLatestToast());
        assertEquals(coins, String.valueOf((long) AppDriver.SERVER.balance(userId, 1)));
        assertEquals(coins, balanceText.getText().toString());
        // the order is still open: the stand-in pays it only now, and the coins reach the user
        assertTrue(AppDriver.SERVER.payOrder(AppDriver.SERVER.orderIds().get(orders)));
        // Paying the recorded order moves slot 1 away from the earlier value, which shows the
        // equal balances above were not stuck.
        assertFalse(coins.equals(String.valueOf((long) AppDriver.SERVER.balance(userId, 1))));
    }
}
