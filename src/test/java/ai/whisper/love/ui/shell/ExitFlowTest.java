package ai.whisper.love.ui.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.SplashAct;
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
        AppActivity main = signInFemale("13900001104", "Shell4");

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.await("the exit dialog", () -> ShadowDialog.getLatestDialog() instanceof ExitTaskDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ExitTaskDialog exit = (ExitTaskDialog) ShadowDialog.getLatestDialog();
        ListDialog.ConfirmView confirm = AppDriver.find(main.getWindow().getDecorView(), ListDialog.ConfirmView.class);
        assertTrue(AppDriver.texts(confirm).toString(), AppDriver.texts(confirm).contains("确定退出?"));
        assertFalse(shadowOf(main).isTaskMovedToBack());

        clickText(confirm, main.getString(android.R.string.ok));
        AppDriver.await("leaving", () -> !exit.isShowing());
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(confirm.getParent() == null);
    }

    /** AppDriver.signIn choosing female on the profile screen. */
    private static AppActivity signInFemale(String phone, String name) throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        AppDriver.dialog().findViewById(R.id.btn_confirm).performClick();
        Activity setSex = AppDriver.loginByCode(AppDriver.follow(), phone);
        // the sex line opens the app's picker: male, female
        setSex.findViewById(R.id.tv_xingbie).performClick();
        AppDriver.await("the sex picker", () -> AppDriver.find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class) != null);
        clickText(AppDriver.find(setSex.getWindow().getDecorView(), ListDialog.ItemListView.class), "女神");
        ((EditText) setSex.findViewById(R.id.et_name)).setText(name);
        setSex.findViewById(R.id.btn_confirm).performClick();
        return AppDriver.follow();
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
