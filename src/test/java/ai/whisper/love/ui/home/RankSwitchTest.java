/*
 * Opens the ranks screen from the home tab's rank button and taps the charm title. It expects the
 * board pager to move from page 0 to page 1 and a charm rank request to be sent. title searches
 * the window's views depth first for a TextView with the given text.
 */
package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.home.rankList.RankListActivity;
import ai.whisper.love.ui.main.AppActivity;

/** The ranks screen from the home tab switches its board type. */
@RunWith(RobolectricTestRunner.class)
public class RankSwitchTest {

    @Test
    public void tappingTheCharmTitleSwitchesTheBoard() throws Exception {
        AppActivity main = AppDriver.signIn("13900002221", "Ranker");
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeRecommendFragment) {
                // Every HomeRecommendFragment found gets the click.
                f.getView().findViewById(R.id.ibtn_rank).performClick();
            }
        }
        Activity ranks = AppDriver.follow();
        assertEquals(RankListActivity.class, ranks.getClass());
        ViewPager2 boards = ranks.findViewById(R.id.vp_rank_type);
        // The board pager starts on page 0, before any title is tapped.
        assertEquals(0, boards.getCurrentItem());

        // The charm title is found by its localized text rather than by an id.
        View charm = title(ranks.getWindow().getDecorView(), ranks.getString(R.string.app_home_rank_list_title_charm));
        charm.performClick();
        AppDriver.await("the charm board", () -> boards.getCurrentItem() == 1);
        // The switch is checked on the pager and also on the server's request log.
        AppDriver.await("the charm ranks asked", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/user/rank/charm ")));
    }

    /**
     * Returns the first TextView, depth first, whose text equals the given string, or null when
     * none matches.
     */
    private static View title(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = title(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
