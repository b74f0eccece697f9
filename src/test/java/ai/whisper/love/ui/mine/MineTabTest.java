/*
 * Signs in as Marta and asks the server for the user id behind the token. It then opens the me tab
 * and waits for the nickname before checking that the id view reads "ID:" followed by that id.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** The me tab shows the signed-in user's nickname and the id the server gave the account. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void meTabShowsTheSignedInUser() throws Exception {
        AppActivity main = AppDriver.signIn("13900003301", "Marta");
        long userId = AppDriver.SERVER.userOf(AppDriver.token());

        AppDriver.openMeTab(main);

        AppDriver.await("the user's name", () -> "Marta".equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        // The id is checked only after the name shows, so the profile has been shown by then.
        assertEquals("ID:" + userId, ((TextView) main.findViewById(R.id.tv_id)).getText().toString());
    }
}
