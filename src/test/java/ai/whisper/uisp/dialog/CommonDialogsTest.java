/*
 * Exercises the uikit CommonDialog and CommonLoadingDialog in a bare FragmentActivity under
 * Robolectric, with a plain Application so no app setup runs. The first test builds a two-button
 * dialog through its chained setters, checks its texts and that each click reaches the listener in
 * order, then switches to a single button. The second advances the main looper's clock to see the
 * loading content appear late and the dialog close.
 */
package ai.whisper.uisp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tormeria.UikitResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The dialogs every screen uses: the common two-button dialog and the loading dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDialogsTest {

    @Test
    public void commonDialogButtonsReachTheirListenerAndShowTheTexts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // Each setter returns the dialog, so configuration chains before show().
        CommonDialog dialog = new CommonDialog(activity).setDialogTitle("Title").setMessage("Retry?")
                .setSingleButton(false)
                .setListener(new CommonDialog.Listener() {
                    @Override
                    public void onPositiveClick(CommonDialog d) {
                        clicks.add("positive");
                    }

                    @Override
                    public void onNegativeClick(CommonDialog d) {
                        clicks.add("negative");
                    }
                });
        dialog.show();

        // The views are looked up after show(), since a dialog's content is created when it is
        // first shown.
        Button positive = dialog.findViewById(UikitResources.Id.positive);
        Button negative = dialog.findViewById(UikitResources.Id.negative);
        assertEquals("Retry?", ((TextView) dialog.findViewById(UikitResources.Id.message)).getText().toString());
        // "Confirm" is the default positive text, since the test never sets one.
        assertEquals("Confirm", positive.getText().toString());
        assertEquals(View.VISIBLE, negative.getVisibility());
        positive.performClick();
        negative.performClick();
        // The list records clicks in order, so this proves each button reached its own callback
        // once.
        assertEquals(List.of("positive", "negative"), clicks);
        // Clicks never close the dialog on their own.
        assertTrue(dialog.isShowing());

        // The same negative reference is checked afterwards, so the single-button setting hides
        // the existing button rather than building a new one.
        dialog.setSingleButton(true).show();
        assertEquals(View.GONE, negative.getVisibility());
    }

    @Test
    public void loadingDialogShowsItsContentOnlyAfterTheDelay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonLoadingDialog loading = new CommonLoadingDialog(activity);
        loading.show();
        View content = loading.findViewById(UikitResources.Id.fl_root);
        // Right after show() the content is still hidden.
        assertEquals(View.GONE, content.getVisibility());

        // Advances the paused main looper by 600 ms, running the delayed work that reveals the
        // content; the delay must not exceed 600 ms for this to pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.VISIBLE, content.getVisibility());

        loading.dismiss();
        // idle runs anything dismiss left queued before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
