/*
 * Signs in and clicks each bottom-bar tab, from the last to the first. Each time it waits until
 * the pager's current page is a resumed fragment with a shown view. It then checks the pager
 * index, checks the fragment's class against the expected list, and checks that only the clicked
 * tab is selected. The shown helper maps the pager's current item to its fragment through the
 * adapter's item id.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tormeria.DynamicListFragment;
import com.tormeria.HomeDiscoverFragment;
import com.tormeria.HomeRecommendFragment;
import com.tormeria.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.MessageFragment;

/** Each tab of the main screen's bottom bar shows its own page. */
@RunWith(RobolectricTestRunner.class)
public class TabSwitchTest {

    @Test
    public void clickingEachTabShowsItsPage() throws Exception {
        AppActivity main = AppDriver.signIn("13900001102", "Shell2");
        List<Class<?>> pages = List.of(HomeRecommendFragment.class, DynamicListFragment.class, HomeDiscoverFragment.class, MessageFragment.class, MineFragment.class);
        // The expected pages and the tab views pair up by index, so a size mismatch fails here
        // before any click.
        assertEquals(pages.size(), main.tabViews.size());

        // from the last tab back to the first, so every tab changes the page
        for (int i = pages.size() - 1; i >= 0; i--) {
            main.tabViews.get(i).performClick();
            AppDriver.await("the page of tab " + i, () -> shown(main) != null);
            assertEquals(i, main.viewPager.getCurrentItem());
            assertTrue("tab " + i + " shows " + shown(main), pages.get(i).isInstance(shown(main)));
            for (int j = 0; j < main.tabViews.size(); j++) {
                // Every tab is checked in each round: only the clicked tab may be selected.
                assertEquals("tab " + j + " selected", i == j, main.tabViews.get(j).isSelected());
            }
        }
    }

    /** The resumed fragment whose view is the pager's current page. */
    private static Fragment shown(AppActivity main) {
        long id = main.viewPager.getAdapter().getItemId(main.viewPager.getCurrentItem());
        // The lookup uses the tag "f" plus the item id, the tag that ViewPager2's
        // FragmentStateAdapter gives its fragments. For item id 3 it asks for "f3".
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + id);
        // A fragment that is found but not resumed, has no view, or is not shown yields null, so
        // the caller's await keeps polling.
        return page != null && page.isResumed() && page.getView() != null && page.getView().isShown() ? page : null;
    }
}
