/*
 * Publishes a text moment, opens the moments tab, likes the first row and checks its count both
 * before and after a pull-to-refresh. It reuses MomentPublishTest.firstRow to find the newest row.
 * likes reads that row's count label, and feed finds the moments fragment so its refresh layout
 * can be triggered. The publish must finish first so that the feed's first row is this moment.
 */
package ai.whisper.love.ui.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.DynamicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Liking a moment in the feed turns its count to 1, and a refreshed feed still shows the server's like. */
@RunWith(RobolectricTestRunner.class)
public class MomentLikeTest {

    @Test
    public void likeIsShownAndKept() throws Exception {
        AppActivity main = AppDriver.signIn("13900005503", "Liker");
        AppRouter.getInstance().openDynamicPublish(main);
        Activity publish = AppDriver.follow();
        ((EditText) publish.findViewById(R.id.et_user_input)).setText("like me");
        publish.findViewById(R.id.btn_release).performClick();
        AppDriver.await("the publish", publish::isFinishing);

        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("the feed", () -> MomentPublishTest.firstRow(main) != null);
        String unliked = main.getString(R.string.app_activity_dynamic_list_like);
        // With no likes the label shows the unliked string rather than "0".
        assertEquals(unliked, likes(main));

        MomentPublishTest.firstRow(main).findViewById(R.id.ll_likes).performClick();
        AppDriver.await("the like count", () -> "1".equals(likes(main)));

        // pull to refresh: the row built from the server's answer keeps the like
        int asked = AppDriver.SERVER.requests().size();
        // autoRefresh starts the refresh layout's reload as a user's pull would.
        feed(main).refreshLayout.autoRefresh();
        // Counting only requests after the recorded size ignores the feed's first recommend call,
        // so only a recommend request sent by this refresh satisfies the wait.
        AppDriver.await("the refreshed feed", () -> AppDriver.SERVER.requests().subList(asked, AppDriver.SERVER.requests().size()).stream()
                .anyMatch(r -> r.startsWith("/api/content/recommend")) && MomentPublishTest.firstRow(main) != null);
        assertEquals("1", likes(main));
    }

    /**
     * Returns null while the feed has no first row yet, which lets await keep polling instead of
     * failing on a missing view.
     */
    private static String likes(AppActivity main) {
        View row = MomentPublishTest.firstRow(main);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_likes)).getText().toString();
    }

    /**
     * Takes the first DynamicListFragment among the main screen's fragments; unlike firstRow, it
     * does not require the fragment to be resumed.
     */
    private static DynamicListFragment feed(AppActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DynamicListFragment) {
                return (DynamicListFragment) page;
            }
        }
        // Throwing rather than returning null makes a missing moments tab fail the test at once.
        throw new AssertionError("no moments tab");
    }
}
