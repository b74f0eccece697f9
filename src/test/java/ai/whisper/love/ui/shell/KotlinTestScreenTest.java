/*
 * Signs in, builds TestKotlinAct, and reads the TextView at the root of its content. The test
 * waits until that text no longer starts with its first prefix, then expects the other prefix and
 * a logged request to the users' base-info endpoint.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.TestKotlinAct;

/** The Kotlin test screen asks the server for the signed-in user's info with a coroutine and shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class KotlinTestScreenTest {

    @Test
    public void kotlinScreenShowsTheSignedInUsersInfo() throws Exception {
        AppDriver.signIn("13900001701", "Kotlin1");
        TestKotlinAct screen = Robolectric.buildActivity(TestKotlinAct.class).setup().get();
        // The cast holds only if the screen's content view is itself a TextView, placed as child 0
        // of the content frame.
        TextView result = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        AppDriver.await("the users' info answer", () -> !AppDriver.texts(result).get(0).startsWith("加载中"));

        assertTrue(AppDriver.texts(result).toString(), AppDriver.texts(result).get(0).startsWith("请求成功"));
        // The request log is searched with contains, so extra text on an entry after the path does
        // not matter.
        assertTrue(AppDriver.SERVER.requests().toString(), AppDriver.SERVER.requests().stream()
                .anyMatch(r -> r.contains("/api/user/baseinfo/users")));
    }
}
