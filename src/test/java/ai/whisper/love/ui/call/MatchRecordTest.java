package ai.whisper.love.ui.call;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.mine.MatchRecordActivity;

/** The match record lists the matches the server holds for the user: the host who took it, not one who didn't. */
@RunWith(RobolectricTestRunner.class)
public class MatchRecordTest {

    @Test
    public void matchRecordListsTheServersMatches() throws Exception {
        String taker = AppDriver.register("recordhost1403", "Tamara");
        String other = AppDriver.register("recordhost1404", "Olga");
        AppDriver.post("/api/voiceroom/match/order/start", "acceptNewUser=1&giftNum=0", taker);
        AppActivity main = AppDriver.signIn("13900001403", "Recorder");
        String token = AppDriver.token();
        // a match the user asked for and Tamara took; Olga takes orders only afterwards
        String order = AppDriver.post("/api/voiceroom/match/start", "type=1", token).replaceAll(".*\"orderId\":(\\d+).*", "$1");
        AppDriver.post("/api/voiceroom/match/agree", "orderId=" + order, taker);
        AppDriver.post("/api/voiceroom/match/order/start", "acceptNewUser=1&giftNum=0", other);

        AppRouter.getInstance().openMatchRecord(main, 0);
        MatchRecordActivity record = AppDriver.follow();
        View list = record.findViewById(R.id.rv_match_record);
        AppDriver.await("the match record", () -> AppDriver.texts(list).contains("Tamara"));
        assertFalse(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("Olga"));
        assertTrue(AppDriver.SERVER.requests().stream().anyMatch(r -> r.startsWith("/api/voiceroom/match/logs ")));
    }
}
