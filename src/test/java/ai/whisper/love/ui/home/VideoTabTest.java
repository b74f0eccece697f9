/*
 * Signs in a viewer who posts a moment, taps the home tab's video shortcut, and hands the
 * resulting intent to the running main activity, then waits for the video tab's page. A second
 * registered user likes the moment. The test waits for the unread badge to read 1, opens the
 * notice list, and checks that the liker is listed and that the badge hides. It then taps her
 * avatar to open her page. Finally it reopens the list to see the like again.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lychat.love.R;
import com.tormeria.HomeDiscoverFragment;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.MessageInteractionActivity;
import ai.whisper.love.ui.user.UserHomeAct;

/** The home tab's video shortcut opens the video tab; a like of one's moment counts on its notice button, which lists it (also when opened again, its avatar opening the liker's page) and marks it read. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @Test
    public void theShortcutOpensTheVideoTabAndItsNoticesListALike() throws Exception {
        String liker = AppDriver.register("video2231", "Vera");
        AppActivity main = AppDriver.signIn("13900002231", "Viewer");
        // The moment's id is cut out of the create response by a regex; the greedy leading .*
        // makes it the digits after the last "id": in the JSON text.
        String moment = AppDriver.post("/api/content/create", "type=0&content=hello", AppDriver.token()).replaceAll(".*\"id\":(\\d+).*", "$1");

        ((HomeRecommendFragment) page(main, HomeRecommendFragment.class)).getView().findViewById(R.id.ll_sppp).performClick();
        // getNextStartedActivity also takes the intent off Robolectric's queue, so later follow
        // calls see only activities started after it.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), home.getComponent().getClassName());
        main.onNewIntent(home);                                  // SINGLE_TOP: the running main screen takes it
        // The pager must already be on the video tab's index right after onNewIntent returns,
        // before any waiting.
        assertEquals(main.tabs.indexOf(AppActivity.TAB_VIDEO), main.viewPager.getCurrentItem());
        AppDriver.await("the video tab", () -> page(main, HomeDiscoverFragment.class) != null
                && page(main, HomeDiscoverFragment.class).isResumed());
        HomeDiscoverFragment video = (HomeDiscoverFragment) page(main, HomeDiscoverFragment.class);

        // Vera likes the moment: the server tells its owner, and the notice counts it
        AppDriver.await("the app's push client", () -> AppDriver.SERVER.pushTo(AppDriver.SERVER.userOf(AppDriver.token()), 0, Map.of()) > 0);
        // The like is posted only once a push to the viewer has reached a client, so the app is
        // connected when the server announces it.
        AppDriver.post("/api/content/like", "contentId=" + moment + "&isLike=true", liker);
        AppDriver.await("the unread notice", () -> video.unreadText.getVisibility() == View.VISIBLE && "1".contentEquals(video.unreadText.getText()));

        video.getView().findViewById(R.id.iv_dynamic_notice).performClick();
        Activity notices = AppDriver.follow();
        assertEquals(MessageInteractionActivity.class, notices.getClass());
        MessageInteractionActivity interactions = (MessageInteractionActivity) notices;
        AppDriver.awaitTicking("the like listed", () -> !interactions.adapter.getData().isEmpty());
        assertTrue(AppDriver.texts(AppDriver.layOut(notices.findViewById(R.id.rv_interaction))).contains("Vera"));
        // The badge turning GONE after the list opens shows that viewing the list marks the like
        // read.
        AppDriver.awaitTicking("the like read", () -> video.unreadText.getVisibility() == View.GONE);
        // the liker's avatar opens her home page
        AppDriver.layOut(notices.findViewById(R.id.rv_interaction)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clv_avatar).performClick();
        assertEquals(UserHomeAct.class, AppDriver.follow().getClass());
        // opening the list again still shows it
        notices.finish();
        // Reopening after finish checks that a new list screen loads the like again, not only the
        // first one opened.
        AutoGreetTest.tapAgain(video.getView().findViewById(R.id.iv_dynamic_notice));
        MessageInteractionActivity again = AppDriver.follow();
        AppDriver.awaitTicking("the like listed again", () -> !again.adapter.getData().isEmpty());
    }

    /**
     * Returns the first fragment of the given type in the main activity's fragment manager, or
     * null; callers check isResumed themselves where it matters.
     */
    private static androidx.fragment.app.Fragment page(AppActivity main, Class<?> type) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
