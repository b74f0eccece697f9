package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.lychat.love.R;
import com.tormeria.CallRoomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;
import ai.whisper.love.ui.main.AppActivity;
import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.RtcEngineConfig;

/**
 * A voice call from another user rings in the call dialog: refused, the caller's next look at the call
 * finds it closed; accepted, the voice room opens and its mic button switches. Also the call steps the
 * other call tests share.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private static final String PHONE = "13900001402";

    @Test
    public void incomingVoiceCallRefusedThenAccepted() throws Exception {
        String caller = AppDriver.register("callpeer1402", "Ringo");
        AppActivity main = signInForCalls(PHONE, "Callee");
        String token = AppDriver.token();
        long me = AppDriver.SERVER.userOf(token);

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
    }

    /** Signs in, grants the call permissions and waits until the server's notices reach the app. */
    static AppActivity signInForCalls(String phone, String name) throws ClassNotFoundException {
        AppActivity main = AppDriver.signIn(phone, name);
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app's MQTT client has subscribed once a notice (of no kind the app knows) reaches it
        AppDriver.await("the app's MQTT subscription", () -> AppDriver.SERVER.push(phone, 424242, Map.of()) > 0);
        return main;
    }


    /** The caller (by token) calls the signed-in app by voice; the app accepts in the call dialog. Returns the voice room. */
    static CallVoiceRoomActivity acceptVoiceCall(String caller) throws Exception {
        AppDriver.post("/api/chat/call/apply", "userId=" + AppDriver.SERVER.userOf(AppDriver.token()) + "&type=1", caller);
        ringing(null).findViewById(R.id.btn_confirm).performClick();
        CallVoiceRoomActivity room = AppDriver.follow();
        AppDriver.await("the joined room", () -> CallRoomManager.getInstance().getRoomDetail() != null);
        return room;
    }

    /** The other user's own app joins the call's channel with its own engine, as that user. */
    static RtcEngine peerJoins(String channel, long userId) {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = new ContextWrapper(RuntimeEnvironment.getApplication());
        config.mAppId = "peer-app";
        config.mEventHandler = new IRtcEngineEventHandler() {
        };
        RtcEngine engine = RtcEngine.create(config);
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
        assertEquals(0, engine.joinChannel(null, channel, null, (int) userId));
        return engine;
    }

    /** Waits for the call dialog (a new one, not shown) and returns it. */
    static Dialog ringing(Dialog shown) {
        AppDriver.await("the call dialog", () -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_way) != null);
        return ShadowDialog.getLatestDialog();
    }

    static long callId(String response) {
        return Long.parseLong(response.replaceAll(".*\"callId\":(\\d+).*", "$1"));
    }
}
