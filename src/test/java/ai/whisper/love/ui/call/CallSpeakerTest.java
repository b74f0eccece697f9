/*
 * Sets up an accepted voice call with IncomingCallTest's helpers and checks that the engine starts
 * with the speakerphone off. It then clicks the speaker button and waits for the engine to report
 * the speakerphone on.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertFalse;

import com.lychat.love.R;
import com.tormeria.CallRoomManager;
import com.tormeria.VoiceSdkAgora;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

/** In a voice call the room's speaker button turns the engine's speakerphone on (a call starts on the earpiece). */
@RunWith(RobolectricTestRunner.class)
public class CallSpeakerTest {

    @Test
    public void speakerButtonSwitchesTheSpeakerphone() throws Exception {
        String caller = AppDriver.register("callpeer2402", "Sally");
        IncomingCallTest.signInForCalls("13900002402", "Callee");
        CallVoiceRoomActivity room = IncomingCallTest.acceptVoiceCall(caller);
        assertFalse(VoiceSdkAgora.getInstance().getRtcEngine().isSpeakerphoneEnabled());

        room.findViewById(R.id.iv_speaker).performClick();
        // The wait also needs the call room manager's room detail to report video enabled, so both
        // conditions must hold at the same poll.
        AppDriver.await("the speakerphone on", () -> VoiceSdkAgora.getInstance().getRtcEngine().isSpeakerphoneEnabled()
                && CallRoomManager.getInstance().getRoomDetail().isVideoEnabled());
    }
}
