package ai.whisper.love.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.AppUpdateDialog;

/**
 * The server publishes a newer Android release and tells the signed-in app to check (push 2001015): the
 * app asks the gateway for the release and offers it in the update dialog with the server's version and
 * notes; a release that is not mandatory can be declined.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private static final String PHONE = "13900001603";

    @Test
    public void updateDialogShowsServersVersion() throws Exception {
        AppActivity main = AppDriver.signIn(PHONE, "Upton");
        AppDriver.SERVER.publishAndroid(AppUtils.getAppVersionCode() + 1, "9.8.7", false, "Faster calls");

        AppDriver.await("a subscribed client to reach",
                () -> AppDriver.SERVER.push(PHONE, 2001015, Map.of("url", "")) > 0);
        AppDriver.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V9.8.7", ((TextView) update.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals("Faster calls", ((TextView) update.findViewById(R.id.tv_update_context)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel).getVisibility());

        update.findViewById(R.id.tv_cancel).performClick();
        assertFalse(update.isShowing());
    }
}
