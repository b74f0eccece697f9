/*
 * Sets up a host account that takes matches for no gift, signs the caller in with audio, camera
 * and storage permissions granted, and opens video matching from the home tab. The first match is
 * cancelled with the activity's cancel button, and the host's agreement to that match id must then
 * be refused. A second match is started and the host agrees to it, after which the next activity
 * followed must be the video room. The visibility of the cancel and match buttons serves as the
 * signal of each change of state.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.lychat.love.R;
import com.tormeria.MoLiaoCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;
import ai.whisper.love.ui.call.view.VideoMatchActivity;
import ai.whisper.love.ui.main.AppActivity;

/**
 * The home tab's video match: a cancelled match is stopped at the server (the host can no longer take
 * it); a match a host takes opens the video call room.
 */
@RunWith(RobolectricTestRunner.class)
public class CallMatchTest {

    private static final String PHONE = "13900001401";

    @Test
    public void cancelledMatchStopsAndTakenMatchOpensVideoRoom() throws Exception {
        String host = AppDriver.register("callhost1401", "Hostess");
        AppDriver.post("/api/voiceroom/match/order/start", "acceptNewUser=1&giftNum=0", host);   // takes matches for no gift
        AppActivity main = AppDriver.signIn(PHONE, "Caller");
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        AppDriver.home(main).getView().findViewById(R.id.cl_video_matching).performClick();
        VideoMatchActivity match = AppDriver.follow();   // starts matching at once
        AppDriver.await("the match to run", () -> match.cancelButton.getVisibility() == View.VISIBLE);
        // The id is read from the call manager singleton while matching runs, so the host can
        // later address exactly this cancelled order.
        long cancelled = MoLiaoCallManager.getInstance().getMatchInfo().getMatchId();
        match.cancelButton.performClick();
        AppDriver.await("the match to stop", () -> match.matchButton.getVisibility() == View.VISIBLE);
        assertTrue(AppDriver.post("/api/voiceroom/match/agree", "orderId=" + cancelled, host).contains("not offered"));

        match.matchButton.performClick();
        AppDriver.await("the match to run again", () -> match.cancelButton.getVisibility() == View.VISIBLE);
        long order = MoLiaoCallManager.getInstance().getMatchInfo().getMatchId();
        // The host's reply must carry a zero code, and only after that is the room expected as the
        // next activity started.
        assertTrue(AppDriver.post("/api/voiceroom/match/agree", "orderId=" + order, host).contains("\"code\":0"));
        Activity room = AppDriver.follow();
        assertEquals(CallVideoRoomActivity.class, room.getClass());
    }
}
