package ai.whisper.love.ui.home;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lychat.love.R;
import com.tormeria.BoxCreateDialog;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.room.games.box.RoomBoxDialog;

/**
 * The treasure box dialog from the home tab's games lists the open boxes in its pull-to-load area, and a box the
 * user makes from it joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxListTest {

    @Test
    public void theBoxDialogListsTheBoxesAndTheOneMade() throws Exception {
        String maker = AppDriver.register("box2241", "Basil");
        String order = AppDriver.post("/api/shop/submit_order", "goodsId=2&count=1", maker);     // 300 coins
        AppDriver.SERVER.payOrder(order.replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        AppDriver.post("/api/voiceroom/box/create", "roomId=0&giftId=2", maker);
        AppActivity main = AppDriver.signIn("13900002241", "Boxer");

        HomeRecommendFragment home = (HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().get();
        AppDriver.await("the games banner", () -> home.gamesBanner.getVisibility() == View.VISIBLE);
        AppDriver.tapBannerPage(home.gamesBanner, 1);                                            // the treasure box game
        RoomBoxDialog boxes = (RoomBoxDialog) main.getSupportFragmentManager().findFragmentByTag(HomeRecommendFragment.BOX_TAG);

        // the list is the refresh area's content: laid out on the screen, Basil's box shows in it
        View root = boxes.getDialog().getWindow().getDecorView();
        AppDriver.await("Basil's box", () -> {
            layout(root);
            return AppDriver.texts(boxes.refreshLayout).contains("Basil");
        });
        assertTrue(boxes.boxRecycler.isShown() && boxes.boxRecycler.getHeight() > 0);

        // Boxer, with 60 coins, makes a box of roses (10 coins) from the dialog: it is listed next to Basil's
        AppDriver.SERVER.payOrder(AppDriver.post("/api/shop/submit_order", "goodsId=1&count=1", AppDriver.token())
                .replaceAll(".*\"orderId\":\"?([^\",}]+).*", "$1"));
        boxes.explainIcon.performClick();
        BoxCreateDialog create = (BoxCreateDialog) main.getSupportFragmentManager().findFragmentByTag(HomeRecommendFragment.BOX_CREATE_TAG);
        AppDriver.await("the box gifts", () -> !create.adapter.getData().isEmpty());
        AppDriver.tapRow(create.requireView().findViewById(R.id.rv_record), 0);
        create.requireView().findViewById(R.id.btn_create).performClick();
        AppDriver.await("Boxer's box", () -> {
            layout(root);
            return AppDriver.texts(boxes.refreshLayout).contains("Boxer");
        });
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
