/*
 * Has a followed user post twelve moments and opens the video tab. It waits for the tab's moments
 * list to show a first page of ten with loading finished. It then triggers load-more and checks
 * that the list grows to all twelve with its first item unchanged, so the next page is appended
 * below the first and does not replace it. The list fragment is looked up again through the
 * fragment managers each time it is polled, because it may not exist until the tab shows.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.lychat.love.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tormeria.DynamicListFragment;
import com.tormeria.HomeDiscoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The video tab lists the moments of the users one follows; pulling up adds the next page below the first. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabMoreTest {

    @Test
    public void pullingUpAddsTheNextPage() throws Exception {
        String peer = AppDriver.register("videomore2241", "Fola");
        for (int i = 1; i <= 12; i++) {
            AppDriver.post("/api/content/create", "type=0&content=moment+" + i, peer);
        }
        AppActivity main = AppDriver.signIn("13900002241", "Follower");
        AppDriver.post("/api/user/follow/change", "userId=" + AppDriver.SERVER.userOf(peer) + "&status=0", AppDriver.token());

        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_VIDEO)).performClick();
        // Ten items with a refresh state of None mark the first page as loaded and the layout as
        // idle; twelve moments minus ten leaves two for the next page.
        AppDriver.awaitTicking("the first page", () -> moments(main) != null && moments(main).adapter != null
                && moments(main).adapter.getData().size() == 10 && moments(main).refreshLayout.getState() == RefreshState.None);
        DynamicListFragment moments = moments(main);
        long first = moments.adapter.getData().get(0).getDetail().getId();

        // Taking the request count before load-more lets the wait below tell the next page's
        // request apart from the first page's.
        int asked = focusRequests();
        moments.refreshLayout.autoLoadMore();
        AppDriver.awaitTicking("the next page", () -> focusRequests() > asked && moments.refreshLayout.getState() == RefreshState.None);
        assertEquals(12, moments.adapter.getData().size());
        // An unchanged first id shows the new items were added after the existing ones.
        assertEquals(first, moments.adapter.getData().get(0).getDetail().getId());
    }

    private static int focusRequests() {
        return (int) AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/content/home/focus")).count();
    }

    /** The video tab's list of moments, once the tab shows. */
    private static DynamicListFragment moments(AppActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Only a resumed HomeDiscoverFragment counts, and its content list must itself be
            // resumed; otherwise null comes back, which the polling caller treats as not ready
            // yet.
            if (page instanceof HomeDiscoverFragment && page.isResumed()) {
                Fragment list = page.getChildFragmentManager().findFragmentById(R.id.fl_content);
                return list instanceof DynamicListFragment && list.isResumed() ? (DynamicListFragment) list : null;
            }
        }
        return null;
    }
}
