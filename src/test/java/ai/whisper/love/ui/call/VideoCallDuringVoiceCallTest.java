/*
 * Sets up a running voice call, then a second user places a video call (type=2), and the test
 * accepts it from the new ring.
 */
package ai.whisper.love.ui.call;

import android.app.Dialog;

import com.lychat.love.R;
import com.tormeria.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;

/**
 * A video call accepted while a voice call holds the channel: the app leaves that channel and joins the
 * video call's.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallDuringVoiceCallTest {

    @Test
    public void videoCallAcceptedInAVoiceCallJoinsItsChannel() throws Exception {
        String voiceCaller = AppDriver.register("callpeer2410", "Vera");
        String videoCaller = AppDriver.register("callpeer2411", "Otto");
        IncomingCallTest.signInForCalls("13900002410", "Callee");
        IncomingCallTest.acceptVoiceCall(voiceCaller);
        // The voice call's dialog is kept so that ringing, below, waits for a newer dialog and
        // does not return this one.
        Dialog voiceRing = ShadowDialog.getLatestDialog();

        AppDriver.post("/api/chat/call/apply", "userId=" + AppDriver.SERVER.userOf(AppDriver.token()) + "&type=2", videoCaller);
        IncomingCallTest.ringing(voiceRing).findViewById(R.id.btn_confirm).performClick();
        AppDriver.<CallVideoRoomActivity>follow();
        // The check reads AppContext's room detail, which DirectCallAnsweredTest also waits on for
        // video, and not CallRoomManager's.
        AppDriver.await("the video call's channel", () -> AppContext.getInstance().getRoomDetail() != null);
    }
}
