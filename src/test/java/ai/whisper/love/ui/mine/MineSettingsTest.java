/*
 * One sign-in drives three flows kept on the phone. A 5 KB file is written into the app's cache
 * dir so that the cache row shows a nonzero KB size; clearing it through the confirm dialog must
 * show 0B and the success toast. Youth mode is turned on by entering the same four-digit password
 * twice and can be turned off only with that password, after which the main activity returns.
 * Feedback opened through AppRouter shows a character count; once sent, it must show a success
 * toast and record a feedback request.
 */
package ai.whisper.love.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.main.AppActivity;

/** Settings kept on the phone: clearing the cache, youth mode on and off with its password; and feedback sent. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /** One sign-in for the three jobs (a second AppDriver.signIn in the same JVM finds no privacy dialog). */
    @Test
    public void cacheClearedYouthModeOnAndOffFeedbackSent() throws Exception {
        AppActivity main = AppDriver.signIn("13900001204", "Setter");
        AppDriver.openMeTab(main);
        // The file is written before the settings page is opened, so the size shown there includes
        // it.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.cache"))) {
            out.write(new byte[5 * 1024]);   // what the app cached of pictures so far
        }
        MineAccountTest.tapRow(main.findViewById(R.id.mine_option_rv), "设置");
        Activity settings = AppDriver.follow();

        cacheIsCleared(settings);
        youthModeGoesOnAndOff(settings);
        feedbackIsSent(main);
    }

    private static void cacheIsCleared(Activity settings) throws Exception {
        RecyclerView options = settings.findViewById(R.id.optionRv);
        List<String> shown = AppDriver.texts(AppDriver.layOut(options));
        // The size is the text right after the row's title among the laid-out list's texts, so
        // this relies on the title coming before the size within the row.
        String size = shown.get(shown.indexOf("缓存清理") + 1);   // the size shown beside the row's title
        // Any nonzero size in KB passes, so other files already in the cache do not upset the
        // check.
        assertTrue(size, size.endsWith("KB") && !size.equals("0.00KB"));
        MineAccountTest.tapRow(options, "缓存清理");
        Dialog confirm = AppDriver.dialog();
        confirm.findViewById(R.id.btn_confirm).performClick();
        String cleaned = settings.getString(R.string.app_mine_setting_clean_success);
        // The list is laid out again on each poll so that the new size is read from freshly bound
        // rows.
        AppDriver.await("the cleared size", () -> AppDriver.texts(AppDriver.layOut(options)).contains("0B")
                && cleaned.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void youthModeGoesOnAndOff(Activity settings) throws Exception {
        MineAccountTest.tapRow(settings.findViewById(R.id.optionRv), "未成年模式");
        Activity first = AppDriver.follow();
        ((EditText) first.findViewById(R.id.vet_code)).setText("2468");
        first.findViewById(R.id.btn_next).performClick();
        // The second screen asks for the same code again as confirmation.
        Activity confirm = AppDriver.follow();
        ((EditText) confirm.findViewById(R.id.vet_code)).setText("2468");
        confirm.findViewById(R.id.btn_next).performClick();
        Activity youth = AppDriver.follow();
        // Only two matching entries lead on to YouthModeActivity.
        assertTrue(youth instanceof YouthModeActivity);

        ((EditText) youth.findViewById(R.id.vet_code)).setText("1357");   // a wrong password keeps youth mode
        youth.findViewById(R.id.btn_next).performClick();
        // The failure toast must appear, showing that the wrong code was refused.
        assertEquals(youth.getString(R.string.app_teen_close_failed), ShadowToast.getTextOfLatestToast());
        ((EditText) youth.findViewById(R.id.vet_code)).setText("2468");
        youth.findViewById(R.id.btn_next).performClick();
        // The right code ends youth mode, and the main activity is the next to start.
        assertTrue(AppDriver.follow() instanceof AppActivity);
    }

    private static void feedbackIsSent(AppActivity main) throws Exception {
        AppRouter.getInstance().openFeedback(main);   // as the app's web pages open it
        Activity feedback = AppDriver.follow();
        ((EditText) feedback.findViewById(R.id.et_report)).setText("The voice rooms freeze on my phone");
        ((EditText) feedback.findViewById(R.id.et_user_contact)).setText("setter@mail");
        // "The voice rooms freeze on my phone" has 34 characters, counted against a limit of 300.
        assertEquals("34/300", ((TextView) feedback.findViewById(R.id.tv_et_num)).getText().toString());
        feedback.findViewById(R.id.btn_next).performClick();
        AppDriver.await("the feedback sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.app_activity_feedback_success), ShadowToast.getTextOfLatestToast());
        List<String> requests = AppDriver.SERVER.requests();
        // Request strings are a path followed by a space, so the prefix matches only the feedback
        // endpoint.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("/api/user/feedback ")));
        assertTrue(AppDriver.follow() instanceof AppActivity);
    }
}
