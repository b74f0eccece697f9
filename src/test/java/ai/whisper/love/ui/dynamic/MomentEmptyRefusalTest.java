/*
 * Drives the publish screen with whitespace-only text and checks three things: it stays open, it
 * shows the app's refusal toast, and it sends no content-create request to the driver's server.
 * The test signs in through AppDriver and opens the publish screen through AppRouter. It then
 * takes the started activity with AppDriver.follow before touching its views.
 */
package ai.whisper.love.ui.dynamic;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A moment with no text and no media is refused with the app's message; nothing reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MomentEmptyRefusalTest {

    @Test
    public void blankTextIsRefused() throws Exception {
        AppActivity main = AppDriver.signIn("13900005502", "Quiet");
        AppRouter.getInstance().openDynamicPublish(main);
        Activity publish = AppDriver.follow();

        ((EditText) publish.findViewById(R.id.et_user_input)).setText("   ");
        // Three spaces and no media make the empty case here: the test expects the same refusal as
        // for no text at all.
        publish.findViewById(R.id.btn_release).performClick();

        String refusal = publish.getString(R.string.app_activity_dynamic_release_null_release);
        // Polls until the latest toast's text equals the refusal string, so the click's handling
        // may finish on a later loop turn.
        AppDriver.await("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        // The request log is the failure message, so a failing run shows what was sent; any
        // request starting with the create path means the moment reached the server.
        assertFalse(AppDriver.SERVER.requests().toString(), AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/content/create")));
    }
}
