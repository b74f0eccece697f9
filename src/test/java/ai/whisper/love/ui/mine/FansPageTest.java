/*
 * Has a registered peer follow the signed-in user through the server, then checks that the me
 * tab's fans count reads 1 and that tapping it opens the follow page at item 1. That page's
 * fragment, found by the tag f1, must list the peer's nickname.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.FansFollowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The me tab's fans count opens the fans page, which lists the user who follows the account. */
@RunWith(RobolectricTestRunner.class)
public class FansPageTest {

    @Test
    public void theFansCountOpensTheFans() throws Exception {
        AppActivity main = AppDriver.signIn("13900002301", "Nora");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        // The follow is posted with the peer's token and the signed-in user's id, which makes the
        // peer the only fan.
        AppDriver.post("/api/user/follow/change", "userId=" + me, AppDriver.register("fans2301", "Fiona"));

        AppDriver.openMeTab(main);
        TextView fans = main.findViewById(R.id.tv_fans_num);
        AppDriver.await("the fans count", () -> "1".equals(fans.getText().toString()));
        fans.performClick();
        FansFollowActivity page = AppDriver.follow();

        AppDriver.await("the fans page", () -> page.viewPager.getCurrentItem() == 1
                && page.getSupportFragmentManager().findFragmentByTag("f1") != null);
        // The fans list is the fragment tagged f1, which matches current item 1 checked in the
        // wait above.
        FansFollowFragment list = (FansFollowFragment) page.getSupportFragmentManager().findFragmentByTag("f1");
        // The recycler is laid out before its texts are read, so the rows are bound and the
        // nickname can be found.
        AppDriver.await("the fan", () -> list.adapter.getItemCount() > 0
                && AppDriver.texts(AppDriver.layOut(list.recyclerView)).contains("Fiona"));
        assertEquals(1, page.viewPager.getCurrentItem());
    }
}
