/*
 * Pushes a recommended video call to the signed-in app, then opens a chat so the app can offer the
 * call in its dialog. The test declines the offer there, then checks the server by trying to place
 * that same call. The notify id 2407 ties together the push, the decline and the later apply.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertTrue;

import com.lychat.love.R;
import com.tormeria.Navigator;
import com.tormeria.RecommendVideoCallService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog;
import ai.whisper.love.ui.main.AppActivity;

/** A video call the server recommends, declined in its dialog, is declined at the server: it can no longer be placed. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedCallDeclineTest {

    @Test
    public void declinedRecommendationCannotBePlaced() throws Exception {
        long rita = AppDriver.SERVER.userOf(AppDriver.register("callpeer2407", "Rita"));
        AppActivity main = IncomingCallTest.signInForCalls("13900002407", "Rex");
        String token = AppDriver.token();

        // endTime is set 30 seconds past now, so the offer's end stays in the future while the
        // test runs.
        AppDriver.SERVER.push("13900002407", 1001008, Map.of("notifyId", 2407, "endTime", System.currentTimeMillis() + 30_000,
                "user", Map.of("userId", rita, "nickName", "Rita")));
        AppDriver.await("the recommended call", () -> RecommendVideoCallService.getInstance().getPendingCall() != null);
        // The chat is only a next screen to open; the test checks nothing inside it.
        Navigator.getInstance().openChat(main, rita, false);   // the app's next screen shows the call offered meanwhile
        AppDriver.follow();
        AppDriver.await("the recommended call's dialog", () -> AppDriver.shown(RecommendVideoCallDialog.class) != null);
        AppDriver.shown(RecommendVideoCallDialog.class).findViewById(R.id.btn_cancel).performClick();
        AppDriver.await("the decline", () -> AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/chat/call/cancel/video ")));
        // This apply request sends a JSON body, unlike the form-encoded call requests elsewhere.
        // An answer that names the call as declined shows that the decline reached the server.
        assertTrue(AppDriver.post("/api/chat/call/apply/video", "{\"notifyId\":2407,\"userId\":" + rita + "}", token).contains("declined"));
    }
}
