package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;

import com.tormeria.UserDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;
import ai.whisper.love.ui.message.square.SquareUserListActivity;
import ai.whisper.love.ui.widget.SendGiftDialog;

/** In the square's recipient picker, a preselected woman's avatar in the strip is removed by a tap. */
@RunWith(RobolectricTestRunner.class)
public class SquareGiftRecipientsTest {

    @Test
    public void aPreselectedRecipientIsRemovedFromTheStrip() throws Exception {
        String aliceToken = AppDriver.register("square2206", "Alice");
        AppDriver.post("/api/user/mine/updateUserInfo", "gender=0", aliceToken);
        long alice = AppDriver.SERVER.userOf(aliceToken);
        AppActivity main = AppDriver.signIn("13900002206", "Max");

        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();
        // as a message's "send gift" action does: the sender, loaded by the app, as the one recipient
        SquareChatActivity.openGiftSenderWith(square, new ArrayList<>(List.of(UserDataManager.getInstance().getUserWithFallback(alice).blockingGet())));
        SendGiftDialog gifts = (SendGiftDialog) square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT);
        AppDriver.await("the recipient", () -> gifts.sendUsers != null && gifts.sendUsers.size() == 1);

        // the recipient line opens the picker on its first page (men); Alice, a woman, is in the strip
        gifts.squareSendUserLayout.performClick();
        SquareUserListActivity picker = AppDriver.follow();
        assertEquals(0, picker.selectedUsers.get(0).getGender());
        AppDriver.tapRow(picker.selectionRecyclerView, 0);
        AppDriver.await("the strip to empty", () -> picker.selectionAdapter.getItemCount() == 0);
        assertEquals(0, picker.selectedUsers.size());
    }
}
