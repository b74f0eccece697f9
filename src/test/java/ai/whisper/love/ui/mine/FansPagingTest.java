/*
 * Checks that the fans list pages as the user pulls up. 41 registered users each follow the
 * signed-in user through the server, and the me tab's fans count must read 41. Tapping the count
 * opens the fans page, whose list fragment (tag f1) must first show 20 rows. Each pull-up must
 * then raise the row count to 40 and then 41, so pages of 20 leave one row for the third load.
 */
package ai.whisper.love.ui.mine;

import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.FansFollowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The fans page loads a further page each time the user pulls up at its end, until every fan shows. */
@RunWith(RobolectricTestRunner.class)
public class FansPagingTest {

    @Test
    public void eachPullUpLoadsTheNextPage() throws Exception {
        AppActivity main = AppDriver.signIn("13900002302", "Nadia");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        for (int i = 0; i < 41; i++) {                                           // two full pages and one more
            // Each fan is registered with its own token, and that token posts the follow of userId
            // me.
            AppDriver.post("/api/user/follow/change", "userId=" + me, AppDriver.register("fans2302n" + i, "Fan " + i));
        }

        AppDriver.openMeTab(main);
        TextView fans = main.findViewById(R.id.tv_fans_num);
        AppDriver.await("the fans count", () -> "41".equals(fans.getText().toString()));
        fans.performClick();
        FansFollowActivity page = AppDriver.follow();
        AppDriver.await("the fans page", () -> page.getSupportFragmentManager().findFragmentByTag("f1") != null);
        FansFollowFragment list = (FansFollowFragment) page.getSupportFragmentManager().findFragmentByTag("f1");
        AppDriver.await("the first page", () -> list.adapter.getData().size() == 20);

        // The expected totals are 40 and then 41. Each load adds at most 20 rows, and the last
        // load stops at the 41 followers made above.
        for (int shown : new int[]{40, 41}) {
            // The pull-up is retried until autoLoadMore returns true, so an attempt the layout
            // refuses is not counted as a load.
            AppDriver.awaitTicking("the pull-up to start", () -> list.refreshLayout.autoLoadMore());
            AppDriver.awaitTicking(shown + " fans", () -> list.adapter.getData().size() == shown);
        }
    }
}
