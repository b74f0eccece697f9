/*
 * Checks two places where a peer's stored name appears. The signed-in user posts a moment, the
 * peer likes it and sends a message, and the test waits until the club manager holds the peer. The
 * moment's detail is then opened, and its like list must show the peer's name. Finally the app is
 * sent to the background and the alert gap is waited out; a second message must then raise a
 * notification titled with the peer's name and carrying the new text.
 */
package ai.whisper.love.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.SystemClock;

import com.tormeria.AppRouter;
import com.tormeria.ClubManager;
import com.tormeria.MessageAlertManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.dynamic.DynamicDetailActivity;
import ai.whisper.love.ui.main.AppActivity;

/** A user the app has stored (one who has written) is named: in the like list of one's moment, and on her background message's notification. */
@RunWith(RobolectricTestRunner.class)
public class StoredUserNameTest {

    @Test
    public void aStoredUserIsNamedInTheLikeListAndTheNotification() throws Exception {
        AppActivity main = AppDriver.signIn("13900002929", "Max");
        long max = AppDriver.SERVER.userOf(AppDriver.token());
        String aliceToken = AppDriver.register("namepeer2929", "Alice");
        long alice = AppDriver.SERVER.userOf(aliceToken);
        // Greedy matching keeps the digits after the last "id": in the answer; for example
        // {"data":{"id":42}} yields "42", which is parsed as the moment id further down.
        String moment = AppDriver.post("/api/content/create", "type=0&content=hello", AppDriver.token()).replaceAll(".*\"id\":(\\d+).*", "$1");
        AppDriver.post("/api/content/like", "contentId=" + moment + "&isLike=true", aliceToken);
        AppDriver.SERVER.sendIm(alice, max, "hi Max", false);
        AppDriver.openMessagesTab(main);
        // Opening the messages tab comes before this wait, and both name checks below run only
        // once the peer is stored.
        AppDriver.awaitTicking("Alice stored", () -> ClubManager.getInstance().getUser(alice).blockingGet().hasValue());

        AppRouter.getInstance().openDynamicDetail(main, Long.parseLong(moment), false);
        DynamicDetailActivity detail = AppDriver.follow();
        AppDriver.await("the like loaded", () -> detail.likes != null && !detail.likes.isEmpty());
        detail.thumbsUpText.performClick();
        AppDriver.await("the liker's name", () -> AppDriver.texts(AppDriver.layOut(detail.contentRecycler)).contains("Alice"));

        // the user leaves the app; Alice writes again once the alerts' one-second gap has passed
        AppDriver.leaveApp();
        // Waits until at least 1000 ms of elapsedRealtime have passed since the throttler last
        // ran, so the second message falls outside the gap.
        AppDriver.awaitTicking("the alert gap", () -> SystemClock.elapsedRealtime() - MessageAlertManager.getInstance().throttler.lastExecuteTime >= 1000);
        AppDriver.SERVER.sendIm(alice, max, "are you there?", false);

        // Reads the most recent notification; its title and text are compared as strings.
        Notification shown = AppDriver.notification();
        assertEquals("Alice", shadowOf(shown).getContentTitle().toString());
        assertEquals("are you there?", shadowOf(shown).getContentText().toString());
    }
}
