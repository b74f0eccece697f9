/*
 * Puts three heart gifts in the user's backpack, opens the golden egg page and its exchange entry,
 * picks all the hearts in the pick dialog and confirms. The screen's exchange price must read 30
 * and the server's coin balance must rise by 30. The list then empties and the price returns to 0.
 */
package ai.whisper.love.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.room.games.eggs.RoomGoldenEggActivity;
import ai.whisper.love.ui.room.games.eggs.exchangeGift.KnapsackGiftExchangeActivity;

/** Backpack gifts, exchanged from the golden egg page, leave the bag for their price in coins. */
@RunWith(RobolectricTestRunner.class)
public class GiftExchangeTest {

    @Test
    public void exchangedBackpackGiftsBecomeCoins() throws Exception {
        AppActivity main = AppDriver.signIn("13900001504", "Erik");
        String token = AppDriver.token();
        long me = GoldenEggTest.recharge(token, 60);
        AppDriver.post("/api/shop/submit_order", "goodsId=6&count=3", token);   // three hearts (10 coins each) into the bag
        // Read after the hearts are bought, so the later check looks for exactly the exchange's 30
        // on top of it.
        long coins = (long) AppDriver.SERVER.balance(me, 1);

        AppRouter.getInstance().openGoldenEggDefault(main, false);
        RoomGoldenEggActivity eggs = AppDriver.follow();
        // The exchange icon becomes visible only after the page loads, so it is awaited before the
        // click.
        AppDriver.await("the exchange entry", () -> eggs.exchangeIcon.getVisibility() == View.VISIBLE);
        eggs.exchangeIcon.performClick();
        KnapsackGiftExchangeActivity exchange = AppDriver.follow();
        AppDriver.await("the hearts in the bag", () -> AppDriver.texts(exchange.mGiftList).contains("heart"));
        assertTrue(AppDriver.texts(exchange.mGiftList).contains("3"));

        // The list must be measured and laid out first; otherwise findViewHolderForAdapterPosition
        // finds no holder for row 0.
        layout(exchange.mGiftList);
        exchange.mGiftList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the row shows a DialogFragment under EXCHANGE_TAG, and its dialog holds the
        // count controls.
        Dialog pick = ((DialogFragment) exchange.getSupportFragmentManager().findFragmentByTag(KnapsackGiftExchangeActivity.EXCHANGE_TAG)).getDialog();
        pick.findViewById(R.id.ibtn_gift_total).performClick();                   // all of them
        pick.findViewById(R.id.btn_confirm).performClick();
        // Three hearts at 10 coins each give 3 x 10 = 30.
        assertEquals("30", exchange.mExchangePrice.getText().toString());
        exchange.mConfirmView.performClick();
        AppDriver.await("the coins", () -> AppDriver.SERVER.balance(me, 1) == coins + 30);
        AppDriver.await("the emptied list", () -> exchange.mAdapter.getData().isEmpty());
        // With the bag empty nothing is selected, so the price text resets.
        assertEquals("0", exchange.mExchangePrice.getText().toString());
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the list a fixed size to lay its rows into.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
