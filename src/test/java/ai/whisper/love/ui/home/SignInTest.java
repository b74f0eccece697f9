package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.home.tasks.TasksAct;
import ai.whisper.love.ui.widget.NewUserGiftBagDialog;
import ai.whisper.love.ui.widget.UserSignInDialog;
import ai.whisper.love.ui.widget.UserSignSuccessDialog;

/** The sign-in dialog the main screen shows on start signs today; the server keeps the day signed. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signingInMarksTheDay() throws Exception {
        AppDriver.signIn("13900007711", "Signer");
        // the main screen's start dialogs: the new user's gift bag first (closed here), then the sign-in one, its days loaded
        AppDriver.await("the gift bag", () -> AppDriver.shown(NewUserGiftBagDialog.class) != null);
        AppDriver.shown(NewUserGiftBagDialog.class).cancel();
        AppDriver.await("the sign-in dialog", () -> AppDriver.shown(UserSignInDialog.class) != null
                && AppDriver.shown(UserSignInDialog.class).findViewById(R.id.btn_sign).getVisibility() == View.VISIBLE);
        UserSignInDialog sign = AppDriver.shown(UserSignInDialog.class);
        assertFalse(sign.signedToday);

        sign.findViewById(R.id.btn_sign).performClick();
        AppDriver.await("the sign-in success", () -> AppDriver.shown(UserSignSuccessDialog.class) != null);
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());
        assertEquals(1, AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/sign/sign_in ")).count());

        // "more" opens the tasks screen: its sign-in row, loaded from the server, shows today done
        AppDriver.shown(UserSignSuccessDialog.class).findViewById(R.id.btn_more).performClick();
        Activity tasks = AppDriver.follow();
        assertEquals(TasksAct.class, tasks.getClass());
        RecyclerView list = tasks.findViewById(R.id.rv_user_task);
        String title = tasks.getString(com.tormeria.DatacenterIds.StringIds.datacenter_mo_liao_task_sign_title);
        String completed = tasks.getString(R.string.app_common_completed);
        AppDriver.await("the sign-in row done", () -> completed.equals(reward(list, title)));
    }

    /** The reward label of the task row titled title, or null while no such row shows. */
    private static String reward(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_task_title);
            if (name != null && name.getVisibility() == View.VISIBLE && title.contentEquals(name.getText())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_task_reward)).getText().toString();
            }
        }
        return null;
    }
}
