package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import com.tormeria.UserSelectFragment;
import com.tormeria.WorldApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;
import ai.whisper.love.ui.message.square.SquareUserListActivity;
import ai.whisper.love.ui.widget.SendGiftDialog;

/** In the square's recipient picker, a pull-up that failed is asked again by the next one: the second page of men is not skipped. */
@RunWith(RobolectricTestRunner.class)
public class SquarePickerPagingTest {

    @Test
    public void aFailedPullUpIsAskedAgain() throws Exception {
        for (int i = 0; i < 41; i++) {                                            // two full pages of men in the square and one more
            String token = AppDriver.register("picker40n" + i, "Man " + i);
            AppDriver.post("/api/user/mine/updateUserInfo", "gender=1", token);
            AppDriver.post("/api/im/world/join", "", token);
        }
        AppActivity main = AppDriver.signInFemale("13900004001", "Eve");
        AppDriver.openMessagesTab(main).squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();
        SquareChatActivity.openGiftSenderWith(square, null);                      // as the input's gift entry does
        SendGiftDialog gifts = (SendGiftDialog) square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT);
        gifts.squareSendUserLayout.performClick();                                // the recipient line opens the picker on the men
        SquareUserListActivity picker = AppDriver.follow();
        AppDriver.await("the men's page", () -> picker.getSupportFragmentManager().findFragmentByTag("f0") != null);
        UserSelectFragment men = (UserSelectFragment) picker.getSupportFragmentManager().findFragmentByTag("f0");
        AppDriver.await("the first page", () -> men.adapter.getData().size() == 20);

        AppDriver.SERVER.failNext(WorldApi.USERS_PATH);
        AppDriver.awaitTicking("the pull-up to start", () -> men.refreshLayout.autoLoadMore());
        AppDriver.awaitTicking("the failed pull-up to end and the next to start", () -> men.refreshLayout.autoLoadMore());
        AppDriver.await("the next page", () -> men.adapter.getData().size() > 20);
        assertEquals(40, men.adapter.getData().size());
    }
}
