/*
 * Presses back on the main screen of a newly signed-in female account, then checks and confirms
 * the task exit dialog. The dialog is read through Robolectric's ShadowDialog, and the confirm
 * view is found by type in the activity's decor view. The task must stay in front until the OK
 * text is tapped, and move to the back only after that.
 */
package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.lychat.love.R;
import com.tormeria.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.main.ExitTaskDialog;

/**
 * Back on the main screen of a new female account, whose daily tasks are open, shows the task exit
 * prompt; confirming there sends the app to the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {

    @Test
    public void backOnTheMainScreenShowsTheExitDialog() throws Exception {
        AppActivity main = AppDriver.signInFemale("13900001104", "Shell4");

        // A full press needs both the down and the up event. The dialog is then awaited, not
        // checked at once, so a dialog shown after more main-thread work still counts.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.await("the exit dialog", () -> ShadowDialog.getLatestDialog() instanceof ExitTaskDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ExitTaskDialog exit = (ExitTaskDialog) ShadowDialog.getLatestDialog();
        ListDialog.ConfirmView confirm = AppDriver.find(main.getWindow().getDecorView(), ListDialog.ConfirmView.class);
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).contains("确定退出?"));
        // Checked before confirming, so the later true reading can only come from the OK tap.
        assertFalse(shadowOf(main).isTaskMovedToBack());

        AppDriver.clickText(confirm, main.getString(android.R.string.ok));
        AppDriver.await("leaving", () -> !exit.isShowing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // A null parent shows the confirm view was taken off the window once the dialog closed.
        assertTrue(confirm.getParent() == null);
    }
}
