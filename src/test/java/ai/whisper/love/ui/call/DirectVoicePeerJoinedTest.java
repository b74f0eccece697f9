/*
 * Drives the callee's side of a voice call from start to end: the caller only registers with the
 * test server, and the signed-in app accepts that caller's call. A second RTC engine then joins
 * the same channel as the caller, and the test waits on the room's views as that engine joins and
 * later leaves.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lychat.love.R;
import com.tormeria.CallRoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;
import io.agora.rtc2.RtcEngine;

/**
 * An accepted direct voice call waits for the caller; once the caller's app joins the channel the room
 * drops "waiting" and shows mute, speaker, games and gift; when the caller leaves, the room closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectVoicePeerJoinedTest {

    @Test
    public void controlsShowOnceTheCallerJoins() throws Exception {
        String caller = AppDriver.register("callpeer2403", "Vera");
        IncomingCallTest.signInForCalls("13900002403", "Callee");
        // The helper returns only after the room detail is set, and the channel name below reads
        // the call id from that detail.
        CallVoiceRoomActivity room = IncomingCallTest.acceptVoiceCall(caller);
        View mute = room.findViewById(R.id.iv_mute);
        View waiting = room.findViewById(R.id.tv_link_state);
        AppDriver.await("the waiting room", () -> waiting.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mute.getVisibility());

        // The channel name is "call" plus the call id, the same form DirectCallAnsweredTest uses.
        // The caller's server user id serves as the peer engine's uid.
        RtcEngine peer = IncomingCallTest.peerJoins("call" + CallRoomManager.getInstance().getRoomDetail().getCallId(),
                AppDriver.SERVER.userOf(caller));
        AppDriver.await("the call's controls", () -> mute.getVisibility() == View.VISIBLE && waiting.getVisibility() == View.GONE
                && room.findViewById(R.id.iv_speaker).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.ll_games).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.cl_gift).getVisibility() == View.VISIBLE);

        // The only end signal is the peer's own engine leaving the channel; the test sends the
        // server no hang-up.
        peer.leaveChannel();
        AppDriver.await("the room to close", room::isFinishing);
    }
}
