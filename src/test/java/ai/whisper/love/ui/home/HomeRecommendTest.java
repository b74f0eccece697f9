/*
 * Registers two women and a man, signs in a man, and checks the home tab's default recommend tab.
 * Both women must show, the man must not, and a recommend request must have been made. The texts
 * are read from the fragment's content container.
 */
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
        AppDriver.register("home2201", "Alice", 0);
        AppDriver.register("home2202", "Bella", 0);
        AppDriver.register("home2203", "Carl", 1);
        AppActivity main = AppDriver.signIn("13900002201", "Homer");
        // the recommend tab asks for the other gender: the two women show, the man not
        HomeRecommendFragment home = AppDriver.home(main);
        assertEquals(HomeRecommendFragment.TAB_RECOMMEND, home.currentTab);
        // The container holds the current tab's page, so its texts include the list rows'
        // nicknames.
        View list = home.getView().findViewById(R.id.fl_fragment_content);
        // Waits on Bella, then checks Alice and Carl against one snapshot of the texts.
        AppDriver.await("the recommended users", () -> AppDriver.texts(list).contains("Bella"));
        List<String> shown = AppDriver.texts(list);
        assertTrue(shown.toString(), shown.contains("Alice"));
        assertFalse(shown.toString(), shown.contains("Carl"));
        // The trailing space in the prefix matches only the recommend path itself; the request log
        // is the failure message.
        assertTrue(AppDriver.SERVER.requests().toString(), AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/hall/recommend ")));
    }
}
