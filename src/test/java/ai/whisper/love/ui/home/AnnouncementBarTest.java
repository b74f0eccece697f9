/*
 * Pushes a system notice to the signed-in user and checks that the home tab's announcement bar
 * shows it. It then checks that the bar later replaces its first content view while still showing
 * that text. The bar is taken from the HomeRecommendFragment, and pushes go through the driver's
 * server, addressed by phone number.
 */
package ai.whisper.love.ui.home;

import android.view.View;

import com.tormeria.HomeRecommendFragment;
import com.tormeria.NotifyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.announcement.SystemAnnouncementView;

/** The home tab's system announcement bar shows the latest notice and, after its pause, brings it in again. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementBarTest {

    private static final String PHONE = "13900004601";

    @Test
    public void theBarMovesOnToTheNextTurn() throws Exception {
        AppActivity main = AppDriver.signIn(PHONE, "Nora");
        SystemAnnouncementView bar = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).map(f -> ((HomeRecommendFragment) f).systemAnnouncementView).findFirst().get();
        // push returns how many clients it reached; retrying until that is positive waits for the
        // app's subscription before the notice is counted as sent.
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.push(PHONE, 1002, Map.of("content", "Mind the gap")) > 0);
        AppDriver.await("the notice stored", () -> NotifyManager.getInstance().getUnreadNum() > 0);
        AppDriver.SERVER.push(PHONE, 2006, Map.of()); // a new system notice: the app reloads the latest
        AppDriver.awaitTicking("the announcement", () -> AppDriver.texts(bar).contains("Mind the gap"));
        View first = bar.contentLayout.getChildAt(0);
        // A different view at index 0 that carries the same text shows the bar has built a new
        // child for its next turn rather than keeping the old one.
        AppDriver.awaitTicking("the next turn", () -> bar.contentLayout.getChildAt(0) != first && AppDriver.texts(bar).contains("Mind the gap"));
    }
}
