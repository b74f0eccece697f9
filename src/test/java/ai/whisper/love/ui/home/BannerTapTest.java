/*
 * Opens the video tab, waits for the discover fragment's top banner, and clicks the page that
 * holds the first real banner item. The click is expected to start the tasks screen. discover
 * returns the resumed HomeDiscoverFragment or null, so it can be polled.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormeria.HomeDiscoverFragment;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.home.tasks.TasksAct;
import ai.whisper.love.ui.main.AppActivity;

/** The video tab shows the server's banners; tapping the first opens its target, the tasks screen. */
@RunWith(RobolectricTestRunner.class)
public class BannerTapTest {

    @Test
    public void aBannerTapOpensItsTarget() throws Exception {
        AppActivity main = AppDriver.signIn("13900002281", "Bannerman");
        // The video tab's index in tabs picks the matching tab view to click.
        main.tabViews.get(main.tabs.indexOf(AppActivity.TAB_VIDEO)).performClick();
        AppDriver.await("the video tab's banners", () -> discover(main) != null && discover(main).topBanner.getVisibility() == View.VISIBLE);
        Banner<?, ?> banner = discover(main).topBanner;

        // When the adapter holds more items than the real count, the banner is looping with an
        // extra item ahead, so item 1 is the first real banner; otherwise item 0 is. For example,
        // 3 real banners in a 5-item adapter give 1.
        banner.setCurrentItem(banner.getAdapter().getItemCount() > banner.getRealCount() ? 1 : 0, false);
        // ViewPager2's first child is its internal RecyclerView, whose children are the laid-out
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        AppDriver.layOut(pages);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // getRealPosition maps the page's adapter position back to a banner data index; the
            // page at index 0 is clicked and the loop stops.
            if (banner.getAdapter().getRealPosition(pages.getChildViewHolder(pages.getChildAt(i)).getAdapterPosition()) == 0) {
                pages.getChildAt(i).performClick();
                break;
            }
        }
        // follow takes the activity the click started.
        Activity target = AppDriver.follow();
        assertEquals(TasksAct.class, target.getClass());
    }

    private static HomeDiscoverFragment discover(AppActivity main) {
        return (HomeDiscoverFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeDiscoverFragment && f.isResumed()).findFirst().orElse(null);
    }
}
