package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.NewUserGiftBagDialog;
import ai.whisper.love.ui.widget.UserSignInDialog;

/** A new account is offered the new user's gift bag on the main screen; receiving it pays once and it is not offered again. */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftBagTest {

    @Test
    public void theGiftBagIsReceivedOnce() throws Exception {
        AppActivity main = AppDriver.signIn("13900002271", "Newbie");
        AppDriver.await("the gift bag", () -> AppDriver.shown(NewUserGiftBagDialog.class) != null);
        NewUserGiftBagDialog bag = AppDriver.shown(NewUserGiftBagDialog.class);
        assertEquals("20" + main.getString(R.string.app_common_diamond), ((TextView) bag.findViewById(R.id.tv_reward)).getText().toString());
        long me = AppDriver.SERVER.requests().stream().map(r -> AppDriver.SERVER.userOf(r.replaceAll(".* ", "")))
                .filter(java.util.Objects::nonNull).findFirst().get();
        double coins = AppDriver.SERVER.balance(me, 1);

        bag.findViewById(R.id.btn_confirm).performClick();
        AppDriver.await("the bag received", () -> !bag.isShowing());
        assertEquals(coins + 20, AppDriver.SERVER.balance(me, 1), 0.001);

        // the next main screen goes on to the sign-in dialog without offering the bag again
        Robolectric.buildActivity(AppActivity.class).setup();
        AppDriver.await("the sign-in dialog", () -> AppDriver.shown(UserSignInDialog.class) != null);
        assertNull(AppDriver.shown(NewUserGiftBagDialog.class));
        assertEquals(1, AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/register/award ")).count());
    }
}
