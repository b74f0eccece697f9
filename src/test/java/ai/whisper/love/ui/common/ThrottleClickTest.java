/*
 * Taps the account row twice in a row with no time passing between the taps, then reads
 * Robolectric's queue of started activities.
 */
package ai.whisper.love.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.SettingAct;
import ai.whisper.love.ui.mine.AccountSettingsActivity;

/** The settings rows go through the app's click throttle: two quick taps on "account" open one screen. */
@RunWith(RobolectricTestRunner.class)
public class ThrottleClickTest {

    @Test
    public void twoQuickTapsOpenOneScreen() throws Exception {
        SettingAct settings = AppDriver.openBasicSettings(AppDriver.signIn("13900001601", "Tess"));

        settings.findViewById(R.id.ll_account).performClick();
        settings.findViewById(R.id.ll_account).performClick();
        // getNextStartedActivity removes the intent from the queue, so this first call returns the
        // account screen the taps started.
        assertEquals(AccountSettingsActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after that one intent, which shows the second tap started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
