/*
 * Signs in and opens the invite row of the me tab's list. It waits until both the today and total
 * counts read the zero text and the bind view is visible with a click listener. Tapping bind must
 * then show a dialog.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Me tab -> invite friends: the invite counts show, and a user not yet bound to an inviter is offered the bind. */
@RunWith(RobolectricTestRunner.class)
public class InviteScreenTest {

    @Test
    public void inviteCountsAndBindShow() throws Exception {
        AppActivity main = AppDriver.signIn("13900001231", "Inviter");
        AppDriver.openMeTab(main);
        MineAccountTest.tapRow(main.findViewById(R.id.mine_option_rv), "邀请好友");
        ShapeInviteActivity invite = AppDriver.follow();
        TextView today = invite.findViewById(R.id.todayText);
        TextView total = invite.findViewById(R.id.totalText);
        View bind = invite.findViewById(R.id.go_bind);
        // The listener check is part of the wait, so that tapping a visible view with no listener
        // yet cannot fail the dialog check for the wrong reason.
        AppDriver.await("the counts and the bind offer", () -> "0人".equals(today.getText().toString())
                && "0人".equals(total.getText().toString()) && bind.getVisibility() == View.VISIBLE && bind.hasOnClickListeners());
        // tap pauses past the app's click throttle before clicking.
        MineAccountTest.tap(bind);
        assertTrue(AppDriver.dialog().isShowing());
    }
}
