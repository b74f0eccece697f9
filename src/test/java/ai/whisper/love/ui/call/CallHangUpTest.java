/*
 * Registers a second account as caller, signs the callee in with IncomingCallTest's helpers and
 * accepts that caller's voice call to get its room. Hanging up goes through a confirmation dialog
 * fragment looked up by its tag, and the test then waits for the server to log the end request and
 * for the activity to finish.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

/** Hanging up an accepted voice call (confirmed) ends it at the server, stops the call timer and closes the room. */
@RunWith(RobolectricTestRunner.class)
public class CallHangUpTest {

    @Test
    public void hangingUpClosesTheVoiceRoom() throws Exception {
        String caller = AppDriver.register("callpeer2401", "Hank");
        IncomingCallTest.signInForCalls("13900002401", "Callee");
        CallVoiceRoomActivity room = IncomingCallTest.acceptVoiceCall(caller);

        TextView time = room.findViewById(R.id.tv_link_time);
        room.findViewById(R.id.iv_hangup).performClick();
        DialogFragment confirm = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(CallVoiceRoomActivity.CONFIRM_HANGUP_TAG);
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        // Logged requests are matched by path plus a trailing space, so a longer path that only
        // shares the prefix doesn't count.
        AppDriver.await("the call's end", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/end ")));
        AppDriver.await("the room to close", room::isFinishing);
        String shown = time.getText().toString();
        // Advancing the main looper by three seconds would tick a running call timer, so the shown
        // text staying the same proves the timer stopped.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }
}
