/*
 * Registers three women in order, then checks that the new-user page lists the newest first. It
 * checks this both before and after the home's filter screen returns a confirmed result. The
 * filter activity is started from the home fragment for a result, built from the captured intent,
 * confirmed, and its result handed back to the main activity. names reads nicknames from the
 * page's adapter.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;
import com.tormeria.ListEntry;
import com.tormeria.RecommendFragment;
import com.tormeria.UserItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A filter confirmed on the home's filter screen reloads the new-user page from the newcomers list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFilterTest {

    @Test
    public void aConfirmedFilterKeepsTheNewUserPageOnTheNewcomers() throws Exception {
        // The third argument 0 registers each as a woman; registering in this order makes Cara the
        // newest.
        AppDriver.register("filt4401", "Anna", 0);
        AppDriver.register("filt4402", "Bea", 0);
        AppDriver.register("filt4403", "Cara", 0);
        AppActivity main = AppDriver.signIn("13900004401", "Fil");
        HomeRecommendFragment home = AppDriver.home(main);
        RecommendFragment newUsers = home.tabFragments.get(HomeRecommendFragment.TAB_NEW_USER);
        // the newcomers list gives the newest first
        AppDriver.await("the new-user page", () -> names(newUsers).contains("Anna"));
        // Index 0 must be Cara, the last registered; the full name list is the failure message.
        assertEquals(names(newUsers).toString(), "Cara", names(newUsers).get(0));

        // the filter screen, opened for its result, confirmed as it shows
        home.startActivityForResult(new Intent(main, RoomUserScreenActivity.class)
                .putExtras(RoomUserScreenActivity.createArguments(home.homeScreenBean)), HomeRecommendFragment.REQUEST_FILTER);
        // Robolectric records rather than launches started activities, so the recorded intent is
        // taken and the screen is built from it.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(RoomUserScreenActivity.class, started.intent).setup().get();
        filter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(filter.isFinishing());
        // Delivers the filter's result code and data back to the main activity, so the result for
        // REQUEST_FILTER is handled as if the filter had returned.
        shadowOf(main).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // Both request fields being null is taken as the reload having settled; Cara must still
        // lead, so the page stayed on the newcomers list.
        AppDriver.await("the filtered new-user page", () -> newUsers.nearbyRequest == null && newUsers.onlineRequest == null);
        assertEquals(names(newUsers).toString(), "Cara", names(newUsers).get(0));
    }

    /** The names the page holds, in list order. */
    private static List<String> names(RecommendFragment page) {
        List<String> out = new ArrayList<>();
        // A page without an adapter yet yields an empty list rather than failing.
        if (page.adapter != null) {
            for (ListEntry entry : page.adapter.getData()) {
                // Entries whose data is not a UserItem are skipped, so only user rows give names.
                if (entry.getData() instanceof UserItem) {
                    out.add(((UserItem) entry.getData()).getUser().getNickName());
                }
            }
        }
        return out;
    }
}
