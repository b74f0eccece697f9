/*
 * Signs a user in and has two newly registered accounts each post a visit to that user's id on the
 * server. It then opens the me tab and waits until its visitor text reads 2.
 */
package ai.whisper.love.ui.mine;

import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** After two other accounts visit the user's home, the me tab shows the server's visitor count. */
@RunWith(RobolectricTestRunner.class)
public class VisitorCountTest {

    @Test
    public void theMeTabShowsTheVisitors() throws Exception {
        AppActivity main = AppDriver.signIn("13900002303", "Olga");
        long me = AppDriver.SERVER.userOf(AppDriver.token());
        // The two visitors are separate accounts, each posting under its own token from
        // AppDriver.register. The expected text of 2 counts one post from each.
        AppDriver.post("/api/user/visit/visit", "userId=" + me, AppDriver.register("visits2303a", "Ada"));
        AppDriver.post("/api/user/visit/visit", "userId=" + me, AppDriver.register("visits2303b", "Bea"));

        AppDriver.openMeTab(main);
        TextView visitors = main.findViewById(R.id.tv_visitor);
        AppDriver.await("the visitor count", () -> "2".equals(visitors.getText().toString()));
    }
}
