/*
 * Registers a woman, signs in a man, and taps the heartbeat on her row in the current recommend
 * tab. It expects exactly one heartbeat request and a count of 1 on the server. row lays the list
 * out on each call and finds the child showing "Hana", so the awaits poll it until her row
 * appears.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;
import com.tormeria.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A recommended user's row offers a heartbeat until it is sent; the tap sends it once. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatOnceTest {

    @Test
    public void theRowsHeartbeatIsSentOnce() throws Exception {
        String hana = AppDriver.register("home2261", "Hana");
        // gender=0 sets Hana as a woman, so she appears in the male user's recommend list.
        AppDriver.post("/api/user/mine/updateUserInfo", "gender=0", hana);
        AppActivity main = AppDriver.signIn("13900002261", "Hector");
        HomeRecommendFragment home = (HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().get();
        // The page shown is the one at the home's current tab index.
        RecommendFragment tab = home.tabFragments.get(home.currentTab);
        AppDriver.await("Hana's heartbeat offered", () -> row(tab.recyclerView) != null
                && row(tab.recyclerView).findViewById(R.id.gif_heats).getVisibility() == View.VISIBLE);

        row(tab.recyclerView).findViewById(R.id.gif_heats).performClick();
        // After the tap, the row hides the heartbeat gif and shows iv_icon instead.
        AppDriver.await("the heartbeat sent", () -> row(tab.recyclerView).findViewById(R.id.iv_icon).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(tab.recyclerView).findViewById(R.id.gif_heats).getVisibility());
        // The trailing space in the prefix matches only the heartbeat path itself, not longer
        // paths such as the count path used below.
        assertEquals(1, AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/hall/heartbeat ")).count());
        // Hana's own token asks for her count, by the user id the server maps her token to.
        assertTrue(AppDriver.post("/api/hall/heartbeat/count", "userId=" + AppDriver.SERVER.userOf(hana), hana).contains("\"count\":1"));
    }

    /** Hana's row, laid out, or null while the list lacks it. */
    private static View row(RecyclerView list) {
        // Laying the list out first gives it child views to search.
        AppDriver.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.texts(list.getChildAt(i)).contains("Hana")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
