/*
 * Registers two users whose names share a prefix, opens the home tab's search popup, and types
 * Erin's name letter by letter in two rounds. Each round waits for the server to log four more
 * name searches and for the result list to settle on Erin without Eri. It then taps the first
 * result and checks that the user page opened is Erin's. Search counts come from the request log
 * of AppDriver.SERVER, so they keep adding up across both rounds.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.widget.SearchPopupView;
import ai.whisper.love.ui.user.UserHomeAct;

/** The same name searched again, as typed letter by letter, finds the user again; the found row opens that user. */
@RunWith(RobolectricTestRunner.class)
public class UserSearchRepeatTest {

    @Test
    public void searchingANameAgainFindsItAndItsRowOpensThatUser() throws Exception {
        // Erin's id is kept so it can be compared with the page opened at the end; Eri is
        // registered so the answers to the shorter inputs can hold a user other than Erin.
        long erin = AppDriver.SERVER.userOf(AppDriver.register("home2251", "Erin"));
        AppDriver.register("home2252", "Eri");
        AppActivity main = AppDriver.signIn("13900002251", "Repeater");
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeRecommendFragment) {
                f.getView().findViewById(R.id.ibtn_search).performClick();
            }
        }
        SearchPopupView search = AppDriver.find(main.getWindow().getDecorView(), SearchPopupView.class);
        EditText input = search.findViewById(R.id.et_search_user);
        RecyclerView results = search.findViewById(R.id.search_list);

        for (int round = 1; round <= 2; round++) {
            // Clearing the field first makes round 2 replay the same sequence of inputs from an
            // empty field.
            input.setText("");
            for (String typed : new String[]{"E", "Er", "Eri", "Erin"}) {
                input.setText(typed);
            }
            // The request count covers the whole test, so round 1 waits for 4 name searches and
            // round 2 for 8.
            int asked = 4 * round;
            AppDriver.await("the searches of round " + round, () -> searches() >= asked);
            // the answers to the earlier letters (Eri is a user too) leave Erin's alone in the list
            AppDriver.awaitTicking("Erin alone, round " + round, () -> AppDriver.texts(AppDriver.layOut(results)).contains("Erin")
                    && !AppDriver.texts(results).contains("Eri"));
        }
        // Position 0 is Erin's row because the wait above left her row in the list and no row
        // showing Eri.
        AppDriver.layOut(results).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        UserHomeAct home = AppDriver.follow();
        assertEquals(erin, home.userId);
    }

    /**
     * Counts logged requests to the name-search path; the trailing space in the prefix limits
     * matches to that exact path.
     */
    private static int searches() {
        return (int) AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/baseinfo/usersByNames ")).count();
    }
}
