package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * A user who has paid a recharge before recharges again: the discount offer comes first and, with no
 * discounted goods, hands on to the pay channels.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeAgainTest {

    @Test
    public void aSecondRechargeReachesThePayChannels() throws Exception {
        AppActivity main = AppDriver.signIn("13900001302", "Quinn");
        // an earlier recharge of the first goods (60 coins), paid
        int orders = AppDriver.SERVER.orderIds().size();
        AppDriver.post("/api/shop/submit_order", "goodsId=1&count=1", AppDriver.token());
        assertTrue(AppDriver.SERVER.payOrder(AppDriver.SERVER.orderIds().get(orders)));

        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 1); // recharge
        ChongZhiActivity recharge = AppDriver.follow();
        AppDriver.await("the goods, one selected, within the paid amount", () -> recharge.selectedItem != null
                && recharge.selectedItem.getPrice() <= recharge.balance);
        recharge.findViewById(R.id.btn_confirm).performClick();
        RecyclerView channelList = AppDriver.dialogView(R.id.rv_title);
        AppDriver.await("the pay channels", () -> channelList.getAdapter().getItemCount() > 0);
    }
}
