/*
 * Edits profile fields from the me tab's edit screen and checks the server's copy. An empty
 * nickname must raise the refusal toast and leave the screen open. After a pause, a new nickname
 * must close the screen, appear on the me tab and come back from the user info request; the sign
 * is then changed the same way through a reopened screen. The enter helper taps a row, finds the
 * input popup in the window and clicks its OK button, and the sleeps keep each row tap past the
 * one-second limit.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lychat.love.R;
import com.tormeria.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The nickname and sign edited from the me tab are kept by the server and shown back; an empty nickname is refused. */
@RunWith(RobolectricTestRunner.class)
public class EditNicknameTest {

    @Test
    public void nicknameAndSignEditsAreKeptAndEmptyNameIsRefused() throws Exception {
        AppActivity main = AppDriver.signIn("13900003302", "Marta");
        AppDriver.openMeTab(main);
        main.findViewById(R.id.tv_nickname).performClick();
        Activity edit = AppDriver.follow();
        assertTrue(edit instanceof EditInformationActivity);

        enter(edit, R.id.ll_nickname, "");
        String refusal = edit.getString(R.string.app_mine_modify_nickname_input);
        AppDriver.await("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the edit screen open, so the same screen is used for the next
        // attempt.
        assertTrue(!edit.isFinishing());

        Thread.sleep(1100); // the rows take one tap a second
        enter(edit, R.id.ll_nickname, "Nora");
        // A valid name closes the screen, unlike the empty one above.
        AppDriver.await("the edit screen to close", edit::isFinishing);
        TextView shown = main.findViewById(R.id.tv_nickname);
        AppDriver.await("the new name on the me tab", () -> "Nora".equals(shown.getText().toString()));
        // The server is checked as well as the label, so a name shown only on screen and never
        // sent would fail here.
        assertEquals("Nora", serverInfo("nickName"));

        // Another pause before the next row tap, for the same once-a-second limit.
        Thread.sleep(1100);
        main.findViewById(R.id.tv_nickname).performClick();
        Activity again = AppDriver.follow();
        enter(again, R.id.ll_inner_monologue, "Sea and stars");
        AppDriver.await("the edit screen to close", again::isFinishing);
        assertEquals("Sea and stars", serverInfo("sign"));
    }

    /** Taps a row, types the text into the input popup and confirms it. */
    private static void enter(Activity edit, int row, String name) {
        edit.findViewById(row).performClick();
        ListDialog.InputView popup = find((ViewGroup) edit.getWindow().getDecorView());
        popup.input.setText(name);
        // Every touchable view whose text equals the platform's ok string gets clicked; if none
        // matches, nothing is confirmed.
        for (View button : popup.getTouchables()) {
            if (button instanceof TextView && edit.getString(android.R.string.ok).contentEquals(((TextView) button).getText())) {
                button.performClick();
            }
        }
    }

    private static ListDialog.InputView find(ViewGroup group) {
        // Scans the decor view's direct children from last to first, so the most recently added
        // popup is found first; nested views are not searched.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (group.getChildAt(i) instanceof ListDialog.InputView) {
                return (ListDialog.InputView) group.getChildAt(i);
            }
        }
        // Thrown when no input popup is a direct child of the decor view.
        throw new AssertionError("no input shows");
    }

    /** A field of the user info the stand-in holds for the signed-in user, asked with the app's token. */
    private static String serverInfo(String field) throws Exception {
        // Posts with the app's current token, so the answer is about the signed-in user; the field
        // is read as a string.
        return JsonParser.parseString(AppDriver.post("/api/user/mine/userInfo", "", AppDriver.token()))
                .getAsJsonObject().getAsJsonObject("data").get(field).getAsString();
    }
}
