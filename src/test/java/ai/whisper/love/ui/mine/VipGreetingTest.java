/*
 * Covers two flows for one signed-in user. The VIP page must list every VIP goods, with the
 * recommended one first and selected, and show the not-VIP state. After a pay channel is chosen
 * and the pay notify request is seen, there must be exactly one new order, with no success toast
 * and the state unchanged. The greeting settings, opened through AppRouter, then add a text
 * through a dialog; it must show both in the list and in the server's answer. A long press and the
 * popup's delete must then remove it from both.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/**
 * The VIP page shows all the server's VIP goods and its state, and buying one leaves it unpaid; a greeting text
 * added in the greeting settings is listed and kept by the server, and deleted it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class VipGreetingTest {

    @Test
    public void vipGoodsStayUnpaidAndAGreetingTextIsAddedAndDeleted() throws Exception {
        AppActivity main = AppDriver.signIn("13900001303", "Rita");
        String token = AppDriver.token();
        AppDriver.openMeTab(main);
        AppDriver.tapRow(main.findViewById(R.id.mine_option_rv), 2); // VIP center
        Activity vip = AppDriver.follow();
        RecyclerView goods = vip.findViewById(R.id.rv_goods);
        AppDriver.await("the VIP goods", () -> goods.getAdapter().getItemCount() > 0);
        // The goods rows must be laid out before names can read them.
        AppDriver.layOut(goods);
        assertEquals("21 days VIP", names(goods).get(0)); // the top one, selected
        assertTrue(names(goods).contains("1 day VIP"));
        // The expected order is the recommended last goods, 21 days, first, followed by the others
        // in server order, 1 day then 7 days.
        assertEquals(List.of("21 days VIP", "1 day VIP", "7 days VIP"), names(goods)); // every goods: the recommended last one first, then the others in order
        TextView state = vip.findViewById(R.id.tv_vip_info);
        assertEquals(vip.getString(R.string.app_activity_my_vip_not_vip), state.getText().toString());
        // The order count is taken now, so the new order's index equals this count.
        int orders = AppDriver.SERVER.orderIds().size();
        vip.findViewById(R.id.btn_confirm).performClick(); // buys the selected (top) goods
        RecyclerView channels = AppDriver.dialogView(R.id.rv_title);
        AppDriver.await("the pay channels", () -> channels.getAdapter().getItemCount() > 0);
        AppDriver.alipayInstalled();
        AppDriver.tapRow(channels, 0);
        // The notify request marks that the app has finished its pay attempt, so the order and
        // state checks that follow see its outcome.
        AppDriver.await("the pay outcome", () -> AppDriver.SERVER.requests().stream().anyMatch(q -> q.startsWith("/api/pay/notify ")));
        assertEquals(orders + 1, AppDriver.SERVER.orderIds().size());
        assertNotEquals(vip.getString(R.string.app_common_recharge_success), ShadowToast.getTextOfLatestToast());
        assertEquals(vip.getString(R.string.app_activity_my_vip_not_vip), state.getText().toString());
        // Indexing by the earlier count picks out the order that this purchase made.
        assertTrue(AppDriver.SERVER.payOrder(AppDriver.SERVER.orderIds().get(orders))); // it was still open
        vip.finish();

        AppRouter.getInstance().openGreetingSettings(main);
        Activity greetings = AppDriver.follow();
        RecyclerView texts = greetings.findViewById(R.id.rv_content);
        View add = greetings.findViewById(R.id.btn_add);
        // Polled until the add button is visible before it is clicked.
        AppDriver.awaitTicking("the greeting texts", () -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Nice to meet you");
        dialog.findViewById(R.id.btn_add).performClick();
        AppDriver.awaitTicking("the added text", () -> AppDriver.texts(texts).contains("Nice to meet you"));
        assertTrue(serverTexts(token).contains("Nice to meet you"));

        // The new text is at position 0, and its long press opens the popup that holds delete.
        texts.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        AppDriver.awaitTicking("the delete popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The delete view is looked up inside the latest popup's content view, not in the
        // activity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        AppDriver.awaitTicking("the text deleted", () -> !AppDriver.texts(texts).contains("Nice to meet you"));
        assertFalse(serverTexts(token).contains("Nice to meet you"));
    }

    /** The greeting texts the server holds for the user, as its answer to the app's texts request. */
    private static String serverTexts(String token) throws Exception {
        // Returns the raw JSON body, so callers' contains checks find the text anywhere in it.
        return AppDriver.post("/api/user/greet/texts", "", token);
    }

    /** The names the VIP goods rows show. */
    private static List<String> names(RecyclerView goods) {
        List<String> out = new ArrayList<>();
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // lay out goods before calling this.
        for (int i = 0; i < goods.getAdapter().getItemCount(); i++) {
            out.add(((TextView) goods.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }
}
