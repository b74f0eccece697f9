/*
 * Pushes two task-completed notices of type 1017 to the signed-in user and checks that the reward
 * dialogs queue. Only one TaskHongBaoDialog shows at a time; the other waits in
 * TaskRewardDialogManager's pending list until the first is cancelled. showing() reads the shown
 * dialogs, and done() builds each notice's payload.
 */
package ai.whisper.love.ui.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormeria.TaskRewardDialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ai.whisper.love.AppDriver;
import ai.whisper.love.ui.home.tasks.TaskHongBaoDialog;

/**
 * Task-completed notices (type 1017) pushed to the signed-in user show their reward dialogs over the main screen one
 * at a time: the second shows once the first is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCompletedPushTest {

    private static final String PHONE = "13900006641";

    @Test
    public void twoCompletedTasksShowTheirRewardsOneAtATime() throws Exception {
        AppDriver.signIn(PHONE, "Tess");
        // The first push repeats until it reaches a subscribed client, so the second, sent once,
        // is not lost before the client connects.
        AppDriver.await("a subscribed client to reach", () -> AppDriver.SERVER.push(PHONE, 1017, done("First task")) > 0);
        AppDriver.SERVER.push(PHONE, 1017, done("Second task"));

        // The wait also ends on two showing dialogs, so a queue that fails to hold one back fails
        // on the count assertion below instead of timing out.
        AppDriver.await("both notices handled", () -> showing().size() == 2
                || (showing().size() == 1 && TaskRewardDialogManager.getInstance().pendingTasks.size() == 1));
        assertEquals(1, showing().size());
        TaskHongBaoDialog first = showing().get(0);
        assertTrue(AppDriver.texts(first.getWindow().getDecorView()).toString(),
                AppDriver.texts(first.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("First task")));

        // Cancelling the first dialog frees the queue. The wait then needs a showing dialog other
        // than this one.
        first.cancel();
        AppDriver.await("the second reward", () -> showing().size() == 1 && showing().get(0) != first);
        assertTrue(AppDriver.texts(showing().get(0).getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Second task")));
    }

    private static Map<String, Object> done(String title) {
        // Payload with reward count 10 and a task whose title is the argument and whose reward
        // item id is 1. The title is what each dialog's text is searched for.
        return Map.of("rewardNum", 10, "taskInfo", Map.of("title", title, "rewardV2", Map.of("item", Map.of("id", 1))));
    }

    private static List<TaskHongBaoDialog> showing() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof TaskHongBaoDialog && d.isShowing())
                .map(d -> (TaskHongBaoDialog) d).collect(Collectors.toList());
    }
}
