package ai.whisper.love.ui.call;

import android.view.View;

import com.lychat.love.R;
import com.tormeria.AppContext;
import com.tormeria.AppRouter;
import com.tormeria.CallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.user.UserHomeAct;

/**
 * A video call from the other user's home, answered by that user's own app through the server: refused,
 * the server's refusal closes the calling room; agreed, the server's call result takes the caller into
 * the channel, the callee's app joins it and the server's billing start shows the call time.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectCallAnsweredTest {

    @Test
    public void callRefusedThenAnsweredThroughTheServer() throws Exception {
        String callee = AppDriver.register("callpeer2406", "Dora");
        long calleeId = AppDriver.SERVER.userOf(callee);
        AppActivity main = IncomingCallTest.signInForCalls("13900002406", "Caller");
        AppRouter.getInstance().openUserPage(main, calleeId);
        UserHomeAct home = AppDriver.follow();
        View video = home.findViewById(R.id.ll_video);

        video.performClick();
        CallVideoRoomActivity refused = AppDriver.follow();
        AppDriver.post("/api/chat/call/refuse", "callId=" + CallManager.getInstance().getPendingCall().getCallId(), callee);
        AppDriver.await("the refused call's room to close", refused::isFinishing);

        video.performClick();
        CallVideoRoomActivity room = AppDriver.follow();
        long callId = CallManager.getInstance().getPendingCall().getCallId();
        AppDriver.post("/api/chat/call/agree", "callId=" + callId, callee);
        AppDriver.await("the caller in the channel", () -> AppContext.getInstance().getRoomDetail() != null);
        IncomingCallTest.peerJoins("call" + callId, calleeId);
        View mute = room.findViewById(R.id.iv_mute);
        View time = room.findViewById(R.id.tv_link_time);
        AppDriver.await("the running call", () -> mute.getVisibility() == View.VISIBLE && time.getVisibility() == View.VISIBLE);
    }
}
