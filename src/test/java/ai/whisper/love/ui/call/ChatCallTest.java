/*
 * Signs in a caller, opens the 1:1 chat with a freshly registered peer and reaches the call entry
 * by child position inside the chat input layout. Placing the call must open the video room and
 * log the variable video apply request. Hanging up there and confirming must finish the room and
 * log a cancel request.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tormeria.Navigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.message.SiLiaoAct;

/** The 1:1 chat's call entry places a video call and opens its room, from which the caller can cancel it. */
@RunWith(RobolectricTestRunner.class)
public class ChatCallTest {

    @Test
    public void callFromTheChatOpensItsRoom() throws Exception {
        String peer = AppDriver.register("callpeer2405", "Chloe");
        AppActivity main = IncomingCallTest.signInForCalls("13900002405", "Caller");

        Navigator.getInstance().openChat(main, AppDriver.SERVER.userOf(peer), false);
        SiLiaoAct chat = AppDriver.follow();
        // The two clicks below depend on the input layout's child order: the first child holds the
        // more button at index 2 and the third child holds the call entry at index 4, so any
        // change to that layout moves them.
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.cl_chat)).getInputLayout();
        ((ViewGroup) input.getChildAt(0)).getChildAt(2).performClick();        // the "more" button
        ((ViewGroup) input.getChildAt(2)).getChildAt(4).performClick();        // its call entry
        CallVideoRoomActivity room = AppDriver.follow();
        assertTrue(AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/apply/video/variable ")));

        room.findViewById(R.id.iv_hangup).performClick();
        ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag(CallVideoRoomActivity.TAG_CONFIRM_HANGUP))
                .getDialog().findViewById(R.id.btn_confirm).performClick();
        // Here the hang-up comes before any answer, so the log is searched for the cancel path
        // rather than the end path CallHangUpTest waits for; both conditions are polled together.
        AppDriver.await("the cancelled call's room to close", () -> room.isFinishing()
                && AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/cancel ")));
    }
}
