package ai.whisper.love.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lychat.love.R;
import com.tormeria.ApiManager;
import com.tormeria.HallTaskManager;
import com.tormeria.TaskListState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Stream;


import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.home.tasks.TaskHongBaoDialog;
import ai.whisper.love.ui.home.tasks.TasksAct;
import ai.whisper.love.ui.home.tasks.UserTaskObtainRewardSuccessfulDialog;
import ai.whisper.love.ui.main.AppActivity;

/** A done task's reward, claimed on the tasks screen from the home tab, is paid once. */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardTest {

    @Test
    public void aDoneTasksRewardIsObtainedOnce() throws Exception {
        AppActivity main = AppDriver.signIn("13900007701", "Tasker");
        String token = AppDriver.token();
        long userId = AppDriver.SERVER.userOf(token);
        // the user published a moment today: the moment task is done
        AppDriver.post("/api/content/create", "type=0&content=hello", token);
        // the app re-reads its task list (as a screen that reads the snapshot does); the tasks screen renders what the
        // app holds when it opens, so it is opened once the app holds the moment task claimable
        ApiManager.getInstance().getTaskSnapshot();
        AppDriver.await("the app's task list to hold the moment task done", () -> {
            TaskListState held = HallTaskManager.getInstance().taskListState;
            return Stream.of(held.getOnceTasks(), held.getDailyTasks(), held.getWeeklyTasks()).flatMap(List::stream)
                    .anyMatch(t -> "Publish a moment".equals(t.getTitle()) && t.getState() == 1);
        });
        double coins = AppDriver.SERVER.balance(userId, 1);

        AppDriver.home(main).getView().findViewById(R.id.ll_renwuzhongxin).performClick();
        Activity tasks = AppDriver.follow();
        assertEquals(TasksAct.class, tasks.getClass());
        RecyclerView list = tasks.findViewById(R.id.rv_user_task);
        String obtain = tasks.getString(R.string.app_room_dialog_anchor_task_obtain);
        AppDriver.await("the moment task to be claimable", () -> obtain.equals(reward(list, "Publish a moment")));

        row(list, "Publish a moment").performClick();
        AppDriver.await("the claim dialog", () -> AppDriver.shown(TaskHongBaoDialog.class) != null);
        AppDriver.shown(TaskHongBaoDialog.class).findViewById(R.id.btn_confirm).performClick();
        AppDriver.await("the reward shown", () -> AppDriver.shown(UserTaskObtainRewardSuccessfulDialog.class) != null);
        assertEquals(coins + 10, AppDriver.SERVER.balance(userId, 1), 0.001);

        // the row now shows the task completed; tapping it claims nothing more
        String completed = tasks.getString(R.string.app_common_completed);
        AppDriver.await("the task completed", () -> completed.equals(reward(list, "Publish a moment")));
        int dialogs = ShadowDialog.getShownDialogs().size();
        row(list, "Publish a moment").performClick();
        AppDriver.await("the tap handled", () -> true);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(1, AppDriver.SERVER.requests().stream().filter(r -> r.startsWith("/api/user/task_v2/reward ")).count());
        assertEquals(coins + 10, AppDriver.SERVER.balance(userId, 1), 0.001);
    }

    /** The reward label of the task row titled title, or null while no such row shows. */
    private static String reward(RecyclerView list, String title) {
        View row = row(list, title);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_task_reward)).getText().toString();
    }

    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_task_title);
            if (name != null && name.getVisibility() == View.VISIBLE && title.contentEquals(name.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

}
