/*
 * Checks the route from the feed to another user's moments list: a peer posts a moment, and the
 * visitor opens the feed tab, taps the row's avatar, then the home's ll_kandongtai entry. The test
 * then waits until the moments list shows the post.
 */
package ai.whisper.love.ui.user;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** From another user's home, their moments screen opens and lists the moment they posted. */
@RunWith(RobolectricTestRunner.class)
public class UserMomentsTest {

    @Test
    public void theUsersMomentsScreenListsTheirMoment() throws Exception {
        String peer = AppDriver.register("moments2304", "Lena");
        AppDriver.post("/api/content/create", "{\"type\":0,\"content\":\"evening run\",\"images\":[]}", peer);

        AppActivity main = AppDriver.signIn("13900002304", "Visitor");
        ((ViewGroup) main.findViewById(R.id.ll_bottom_btn)).getChildAt(1).performClick();
        AppDriver.await("Lena's moment", () -> AppDriver.feedRow(main) != null && AppDriver.texts(AppDriver.feedRow(main)).contains("evening run"));
        AppDriver.feedRow(main).findViewById(R.id.clv_avatar).performClick();
        UserHomeAct home = AppDriver.follow();
        // This click starts UserDynamicActivity, which follow() then returns.
        home.findViewById(R.id.ll_kandongtai).performClick();
        UserDynamicActivity moments = AppDriver.follow();

        RecyclerView list = moments.findViewById(R.id.rv_dynamic);
        // layOut lays out the recycler before texts reads its rows; the check uses awaitTicking
        // rather than await.
        AppDriver.awaitTicking("the moment", () -> AppDriver.texts(AppDriver.layOut(list)).contains("evening run"));
    }
}
