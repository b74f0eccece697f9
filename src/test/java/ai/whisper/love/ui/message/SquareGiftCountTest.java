/*
 * Drives the square's gift panel to its custom-count input and checks a count that is too large.
 * After signing in, registering a recipient and opening the square chat, the test opens the gift
 * panel, the count picker, its other option, and then the input dialog found by its tag. It types
 * 3000000000, confirms, waits for the prompt toast, and asserts that the input dialog is still
 * added. Each step waits for the view the next step clicks, since the picker and the input only
 * exist after the taps.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertTrue;

import com.lychat.love.R;
import com.tormeria.GiftNumInputDialog;
import com.tormeria.UserDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.square.SquareChatActivity;
import ai.whisper.love.ui.widget.SendGiftDialog;

/** The square's gift panel asks for an "other" count; a count too large to take is refused with the prompt, and the input stays open. */
@RunWith(RobolectricTestRunner.class)
public class SquareGiftCountTest {

    @Test
    public void aTooLargeCountIsRefusedWithThePrompt() throws Exception {
        long alice = AppDriver.SERVER.userOf(AppDriver.register("square2105", "Alice"));
        AppActivity main = AppDriver.signIn("13900002105", "Max");
        MessageFragment tab = AppDriver.openMessagesTab(main);
        tab.squareLayout.performClick();
        SquareChatActivity square = AppDriver.follow();
        // The recipient list is a mutable ArrayList holding the peer loaded through the app's user
        // data; blockingGet waits for that load to finish.
        SquareChatActivity.openGiftSenderWith(square, new ArrayList<>(List.of(UserDataManager.getInstance().getUserWithFallback(alice).blockingGet())));
        SendGiftDialog gifts = (SendGiftDialog) square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT);
        AppDriver.await("the gifts", () -> gifts.giftItems != null);

        gifts.specialLayout.performClick();                                      // the count picker
        // Both the popup and its other option must exist before the click below, or that click
        // would dereference null.
        AppDriver.await("the count picker", () -> gifts.numPopup != null && gifts.numPopup.otherNumOption != null);
        gifts.numPopup.otherNumOption.performClick();                            // "other": the app asks for the count
        AppDriver.await("the count input", () -> square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT_NUM_INPUT) != null);
        GiftNumInputDialog input = (GiftNumInputDialog) square.getSupportFragmentManager().findFragmentByTag(SquareChatActivity.TAG_SEND_GIFT_NUM_INPUT);

        // 3000000000 is above Integer.MAX_VALUE (2147483647), so this count cannot be held in an
        // int.
        input.numInput.setText("3000000000");
        input.confirmButton.performClick();
        AppDriver.await("the prompt", () -> square.getString(R.string.app_dialog_send_gift_num_input_toasty).equals(ShadowToast.getTextOfLatestToast()));
        // Still being added means the confirm did not dismiss the input after the refusal.
        assertTrue(input.isAdded());
    }
}
