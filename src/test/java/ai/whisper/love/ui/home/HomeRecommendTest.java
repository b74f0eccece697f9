package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lychat.love.R;

import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The home tab's recommend list shows the users the server gives. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTest {

    @Test
    public void recommendListShowsTheUsersTheServerGave() throws Exception {
        register("home2201", "Alice", 0);
        register("home2202", "Bella", 0);
        register("home2203", "Carl", 1);
        AppActivity main = AppDriver.signIn("13900002201", "Homer");
        // the recommend tab asks for the other gender: the two women show, the man not
        HomeRecommendFragment home = home(main);
        assertEquals(HomeRecommendFragment.TAB_RECOMMEND, home.currentTab);
        View list = home.getView().findViewById(R.id.fl_fragment_content);
        AppDriver.await("the recommended users", () -> AppDriver.texts(list).contains("Bella"));
        List<String> shown = AppDriver.texts(list);
        assertTrue(shown.toString(), shown.contains("Alice"));
        assertFalse(shown.toString(), shown.contains("Carl"));
        assertTrue(AppDriver.SERVER.requests().toString(), AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/hall/recommend ")));
    }

    private static HomeRecommendFragment home(AppActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeRecommendFragment) {
                return (HomeRecommendFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Makes another user through the stand-in's account registration and profile routes. */
    private static void register(String account, String name, int gender) throws Exception {
        String token = AppDriver.register(account, name);
        AppDriver.post("/api/user/mine/updateUserInfo", "gender=" + gender, token);
    }
}
