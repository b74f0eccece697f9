/*
 * Runs a video match from the caller's side. A registered host opens for orders, and the signed-in
 * app starts video matching from the recommend tab. The host then agrees to the match's order, and
 * a second RTC engine joins as the host. The match id read from the app serves both as the
 * server's order id and in the channel name, so these steps must run in this order.
 */
package ai.whisper.love.ui.call;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.lychat.love.R;
import com.tormeria.HomeRecommendFragment;
import com.tormeria.MoLiaoCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.call.view.CallVideoRoomActivity;
import ai.whisper.love.ui.call.view.VideoMatchActivity;
import ai.whisper.love.ui.main.AppActivity;

/**
 * A video match a host took opens the video room waiting for the host; once the host's app joins, mute, camera, games and
 * gift show, and the server's billing start sets the call time running.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchVideoPeerJoinedTest {

    @Test
    public void controlsShowAndCallTimeRunsOnceTheHostJoins() throws Exception {
        String host = AppDriver.register("callhost2404", "Hedda");
        AppDriver.post("/api/voiceroom/match/order/start", "acceptNewUser=1&giftNum=0", host);   // takes matches for no gift
        AppActivity main = IncomingCallTest.signInForCalls("13900002404", "Matcher");

        ((HomeRecommendFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeRecommendFragment).findFirst().orElseThrow())
                .getView().findViewById(R.id.cl_video_matching).performClick();
        VideoMatchActivity match = AppDriver.follow();   // starts matching at once
        // Once the cancel button shows, matching has started, so the app's match info holds the id
        // read next.
        AppDriver.await("the match to run", () -> match.cancelButton.getVisibility() == View.VISIBLE);
        long order = MoLiaoCallManager.getInstance().getMatchInfo().getMatchId();
        AppDriver.post("/api/voiceroom/match/agree", "orderId=" + order, host);
        CallVideoRoomActivity room = AppDriver.follow();
        View mute = room.findViewById(R.id.iv_mute);
        View waiting = room.findViewById(R.id.tv_other_state);
        // In the video room the waiting label is tv_other_state; the voice room uses
        // tv_link_state.
        AppDriver.await("the waiting room", () -> waiting.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mute.getVisibility());

        // A match's channel is "match" plus the order id, unlike a direct call's "call" plus the
        // call id.
        IncomingCallTest.peerJoins("match" + order, AppDriver.SERVER.userOf(host));
        AppDriver.await("the call's controls", () -> mute.getVisibility() == View.VISIBLE && waiting.getVisibility() == View.GONE
                && room.findViewById(R.id.iv_camera).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.ll_games).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.cl_gift).getVisibility() == View.VISIBLE);
        TextView time = room.findViewById(R.id.tv_link_time);
        // This is the label's text for zero minutes and zero seconds as the app formats it; any
        // other visible text means the timer has moved on from its start.
        String zero = room.getString(R.string.app_match_time, 0, 0);
        AppDriver.awaitTicking("the call time to run", () -> time.getVisibility() == View.VISIBLE && !zero.equals(time.getText().toString()));
    }
}
