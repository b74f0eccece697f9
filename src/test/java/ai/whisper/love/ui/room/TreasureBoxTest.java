/*
 * A second account recharges and creates a box of heart gifts. The signed-in user, also recharged,
 * taps page 1 of the home tab's games banner, which shows RoomBoxDialog. The test opens that
 * account's box card repeatedly, at most 30 times, until the toast names a won heart. It then
 * expects the first row to list the prize and the user's name, and the balance to drop by 10 coins
 * per try. row() lays the list out before each holder lookup.
 */
package ai.whisper.love.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.room.games.box.RoomBoxDialog;

/** Treasure boxes: another user's box, opened from the home tab's games, costs a gift's price a try and the won box lists its prize. */
@RunWith(RobolectricTestRunner.class)
public class TreasureBoxTest {

    @Test
    public void openingABoxSpendsCoinsAndListsThePrize() throws Exception {
        String maker = AppDriver.register("box1502", "Bruno");
        GoldenEggTest.recharge(maker, 300);
        AppDriver.post("/api/voiceroom/box/create", "roomId=0&giftId=2", maker);  // a box of ten hearts (10 coins each)
        AppActivity main = AppDriver.signIn("13900001502", "Olga");
        long me = GoldenEggTest.recharge(AppDriver.token(), 300);
        long coins = (long) AppDriver.SERVER.balance(me, 1);

        HomeRecommendFragment home = (HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().get();
        AppDriver.await("the games banner", () -> home.gamesBanner.getVisibility() == View.VISIBLE);
        AppDriver.tapBannerPage(home.gamesBanner, 1);                                            // the treasure box game
        RoomBoxDialog boxes = (RoomBoxDialog) main.getSupportFragmentManager().findFragmentByTag(HomeRecommendFragment.BOX_TAG);
        AppDriver.await("Bruno's box", () -> AppDriver.texts(boxes.boxRecycler).contains("Bruno"));
        // This holder is reused for every try; the later checks fetch row 0 again after a fresh
        // layout.
        RecyclerView.ViewHolder card = row(boxes.boxRecycler, 0);
        assertTrue(AppDriver.texts(card.itemView).contains("10"));              // a try costs one heart

        // Counts the paid tries, and the balance check at the end charges 10 coins for each.
        int tries = 0;
        String won = boxes.getString(R.string.app_room_dialog_game_box_open_obtain, "heart");
        // Stops on the winning toast or after 30 tries. A run that never wins then fails on the
        // prize wait below.
        while (!won.equals(ShadowToast.getTextOfLatestToast()) && tries < 30) {
            // The toast count is taken before this try and the wait below needs one more, so each
            // try's answer arrives before the loop checks the latest toast.
            int toasts = ShadowToast.shownToastCount();
            card.itemView.performClick();                                        // turns the card over
            card.itemView.findViewById(R.id.rl_open_box).performClick();
            tries++;
            AppDriver.await("the open answer", () -> ShadowToast.shownToastCount() > toasts);
        }
        // Formats the expected prize line from the same string resource, with heart and 10, so the
        // check follows the resource's wording.
        String prize = boxes.getString(R.string.app_room_dialog_box_gift_get, "heart", 10);
        AppDriver.await("the won prize", () -> AppDriver.texts(row(boxes.boxRecycler, 0).itemView).contains(prize));
        assertTrue(AppDriver.texts(row(boxes.boxRecycler, 0).itemView).toString(), AppDriver.texts(row(boxes.boxRecycler, 0).itemView).stream().anyMatch(t -> t.contains("Olga")));
        // Winning on the third try, for instance, leaves coins - 30.
        assertEquals(coins - 10L * tries, (long) AppDriver.SERVER.balance(me, 1));
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Laying out first lets findViewHolderForAdapterPosition return a holder; without it the
        // lookup finds none.
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
