package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lychat.love.R;
import com.tormeria.CallRoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;
import ai.whisper.love.ui.main.AppActivity;

/**
 * A voice call from another user rings in the call dialog: refused, the caller's next look at the call
 * finds it closed; accepted, the voice room opens, its mic and speaker buttons switch, and hanging up
 * stops the call timer and ends the call at the server.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private static final String PHONE = "13900001402";

    @Test
    public void incomingVoiceCallRefusedThenAcceptedAndHungUp() throws Exception {
        String caller = AppDriver.register("callpeer1402", "Ringo");
        AppActivity main = AppDriver.signIn(PHONE, "Callee");
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> requests = AppDriver.SERVER.requests();
        String last = requests.get(requests.size() - 1);
        String token = last.substring(last.lastIndexOf(' ') + 1);
        long me = AppDriver.SERVER.userOf(token);
        // the server's notices reach the app once its MQTT client has subscribed (a notice of no kind the app knows)
        AppDriver.await("the app's MQTT subscription", () -> AppDriver.SERVER.push(PHONE, 424242, Map.of()) > 0);

        long refused = callId(AppDriver.post("/api/chat/call/apply", "userId=" + me + "&type=1", caller));
        Dialog ring = ringing(null);
        ring.findViewById(R.id.tv_send_way).performClick();   // refuse
        AppDriver.await("the refusal", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/refuse ")));
        // the server keeps the call as refused by this user
        assertTrue(AppDriver.post("/api/user/greet/config", "", token).contains("\"videoRefuseCount\":1"));

        long accepted = callId(AppDriver.post("/api/chat/call/apply", "userId=" + me + "&type=1", caller));
        assertNotEquals(refused, accepted);
        ringing(ring).findViewById(R.id.btn_confirm).performClick();   // accept
        CallVoiceRoomActivity room = AppDriver.follow();
        AppDriver.await("the joined room", () -> CallRoomManager.getInstance().getRoomDetail() != null);

        boolean muted = CallRoomManager.getInstance().getRoomDetail().isAudioMuted();
        room.findViewById(R.id.iv_mute).performClick();
        AppDriver.await("the mic to switch", () -> CallRoomManager.getInstance().getRoomDetail().isAudioMuted() != muted);
        boolean video = CallRoomManager.getInstance().getRoomDetail().isVideoEnabled();
        room.findViewById(R.id.iv_speaker).performClick();
        AppDriver.await("the speaker to switch", () -> CallRoomManager.getInstance().getRoomDetail().isVideoEnabled() != video);

        TextView time = room.findViewById(R.id.tv_link_time);
        room.findViewById(R.id.iv_hangup).performClick();
        DialogFragment confirm = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(CallVoiceRoomActivity.CONFIRM_HANGUP_TAG);
        confirm.getDialog().findViewById(R.id.btn_confirm).performClick();
        AppDriver.await("the call's end", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/end ")));
        String shown = time.getText().toString();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, time.getText().toString());
    }

    /** Waits for the call dialog (a new one, not shown) and returns it. */
    private static Dialog ringing(Dialog shown) {
        AppDriver.await("the call dialog", () -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_way) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static long callId(String response) {
        return Long.parseLong(response.replaceAll(".*\"callId\":(\\d+).*", "$1"));
    }
}
