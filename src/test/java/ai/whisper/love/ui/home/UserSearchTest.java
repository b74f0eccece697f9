/*
 * Registers Dora and opens the home tab's search popup. It checks that typing her name lists her.
 * It then checks that a name no user has sends a further name search and leaves the result list
 * with no text.
 */
package ai.whisper.love.ui.home;

import android.view.View;
import android.widget.EditText;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.widget.SearchPopupView;

/** User search from the home tab finds a user by name. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchTest {

    @Test
    public void searchFromTheHomeTabFindsAUserByName() throws Exception {
        AppDriver.register("home2211", "Dora", 0);
        AppActivity main = AppDriver.signIn("13900002211", "Seeker");
        AppDriver.home(main).getView().findViewById(R.id.ibtn_search).performClick();
        SearchPopupView search = AppDriver.find(main.getWindow().getDecorView(), SearchPopupView.class);
        EditText input = search.findViewById(R.id.et_search_user);
        View results = search.findViewById(R.id.search_list);

        input.setText("Dora");
        AppDriver.await("the user found", () -> AppDriver.texts(results).contains("Dora"));

        // a name nobody has: the search asks the server again and the list empties
        int asked = searches();
        input.setText("Nobody");
        // The count taken before typing means this wait needs a request sent for "Nobody", so the
        // empty list checked next follows that search and not an earlier state.
        AppDriver.await("the second search", () -> searches() > asked);
        AppDriver.await("the list to empty", () -> AppDriver.texts(results).isEmpty());
    }

    /**
     * Counts logged requests to the name-search path; the trailing space keeps longer paths with
     * the same start from matching.
     */
    private static int searches() {
        return (int) AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/baseinfo/usersByNames ")).count();
    }
}
