/*
 * Waits until the signed-in user's diamond count is above zero, then shows the limited-time offer
 * dialog and reads the minutes field of its countdown text. The minutes must sit just under three
 * days.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertTrue;

import com.tormeria.SelfUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.widget.LimitedTimeOfferRechargeDialog;
import ai.whisper.love.util.RechargeDialogs;

/** A new user's limited-time offer counts down the time left of its three days (minutes：seconds：sixtieths). */
@RunWith(RobolectricTestRunner.class)
public class LimitedTimeOfferTest {

    @Test
    public void theOfferCountsDownWhatIsLeftOfItsThreeDays() throws Exception {
        AppActivity main = AppDriver.signIn("13900001303", "Olive");
        AppDriver.await("the offer's deadline", () -> SelfUserManager.getInstance().getSelfDiamond() > 0);

        RechargeDialogs.showLimitedTimeOfferDialog(main, null, null, null);
        String shown = AppDriver.shown(LimitedTimeOfferRechargeDialog.class).countdownText.getText().toString();
        long minutes = Long.parseLong(shown.split("：")[0]);
        // 3 * 24 * 60 = 4320, so the minutes must be from 4311 to 4319. This leaves under ten
        // minutes for the time between sign-up and the reading.
        assertTrue(shown, minutes > 3 * 24 * 60 - 10 && minutes < 3 * 24 * 60);
    }
}
