package ai.whisper.love.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** A comment sent on a moment's detail shows there and is kept by the server (a detail opened anew shows it); Enter sends one; the feed shows today's time. */
@RunWith(RobolectricTestRunner.class)
public class MomentCommentTest {

    @Test
    public void commentIsShownAndKept() throws Exception {
        AppActivity main = AppDriver.signIn("13900009901", "Talker");
        AppDriver.publishMoment(main, "sunset at the pier");
        View row = AppDriver.feedRow(main);
        String time = AppDriver.texts(row.findViewById(R.id.tv_dynamic_time)).get(0);
        assertTrue("the feed shows today's time (HH:mm), not " + time, time.matches("\\d{2}:\\d{2}"));

        // the row's comment button opens the detail with the comment input
        row.findViewById(R.id.tv_comment).performClick();
        DynamicDetailActivity detail = AppDriver.follow();
        Dialog input = AppDriver.dialog();
        ((EditText) input.findViewById(R.id.et_modify_name)).setText("lovely colours");
        input.findViewById(R.id.btn_speak_send).performClick();
        AppDriver.await("the comment shown", () -> shows(detail, "lovely colours"));

        // the stand-in keeps it: a detail opened anew loads it from the server
        detail.finish();
        long momentId = detail.momentId;
        AppRouter.getInstance().openDynamicDetail(main, momentId, false);
        DynamicDetailActivity again = AppDriver.follow();
        AppDriver.await("the kept comment", () -> shows(again, "lovely colours"));

        // the keyboard's Enter (its key goes down, then up) sends the typed comment once
        again.finish();
        AppRouter.getInstance().openDynamicDetail(main, momentId, true);
        DynamicDetailActivity third = AppDriver.follow();
        EditText field = AppDriver.dialog().findViewById(R.id.et_modify_name);
        field.setText("golden hour");
        int asked = AppDriver.SERVER.requests().size();
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppDriver.await("the comment sent by Enter", () -> shows(third, "golden hour"));
        third.finish();
        AppRouter.getInstance().openDynamicDetail(main, momentId, false);
        DynamicDetailActivity last = AppDriver.follow();
        AppDriver.await("the comment kept", () -> shows(last, "golden hour"));
        assertEquals(1, AppDriver.SERVER.requests().subList(asked, AppDriver.SERVER.requests().size()).stream()
                .filter(r -> r.startsWith("/api/content/comment/create")).count());
    }

    /** Whether the detail's list shows the text, scrolled down past the moment to its comments. */
    private static boolean shows(DynamicDetailActivity detail, String text) {
        detail.contentRecycler.scrollToPosition(detail.contentRecycler.getAdapter().getItemCount() - 1);
        return AppDriver.texts(detail.contentRecycler).contains(text);
    }

}
