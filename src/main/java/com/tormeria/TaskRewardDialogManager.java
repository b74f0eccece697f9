/*
 * Queues task-completion events and turns each into a TaskHongBaoDialog followed by a reward
 * dialog, one pair at a time per activity. Events arrive from two event buses on the main thread,
 * and activity lifecycle callbacks track whether the main screen is visible and retry the queue
 * whenever an activity starts. Each dialog's listeners remove it from the per-activity maps and
 * pull the next queued event, so the maps double as the flag that a dialog is already showing.
 */
package com.tormeria;

import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.home.tasks.TaskHongBaoDialog;
import ai.whisper.love.ui.home.tasks.UserTaskObtainRewardSuccessfulDialog;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.uisp.activity.BasicActivity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRewardDialogManager implements Application.ActivityLifecycleCallbacks {

    public static TaskRewardDialogManager instance;

    public final WeakHashMap<Activity, TaskHongBaoDialog> hongBaoDialogs = new WeakHashMap<>();
    public final WeakHashMap<Activity, UserTaskObtainRewardSuccessfulDialog> rewardDialogs = new WeakHashMap<>();
    /**
     * FIFO queue of events waiting for a dialog; the same event posted twice is queued twice.
     */
    public final List<UserTaskCompletedEvent> pendingTasks = new LinkedList<>();
    /**
     * Set true when an AppActivity starts and false when a LoginAct starts; other activities leave
     * it unchanged, so it reflects whichever of the two started last.
     */
    public boolean mainActivityVisible;

    public static TaskRewardDialogManager getInstance() {
        if (instance == null) {
            instance = new TaskRewardDialogManager();
        }
        return instance;
    }

    public TaskRewardDialogManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
        ApiManager.getInstance().getEventBus().register(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTaskCompleted(UserTaskCompletedEvent event) {
        pendingTasks.add(event);
        showNextPendingTask(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
    }

    public final void showNextPendingTask(Activity activity) {
        // Nothing is taken from the queue unless all five checks pass; a failed check leaves the
        // event for the next activity start or dialog close.
        if (!pendingTasks.isEmpty() && mainActivityVisible && com.blankj.utilcode.util.AppUtils.isAppForeground() && (activity instanceof BasicActivity) && !hasDialogShown(activity)) {
            UserTaskCompletedEvent event = pendingTasks.remove(0);
            showHongBaoDialog(activity, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult statusResult) {
        // Clearing first matters: dismissing the reward dialog runs its listener, which calls
        // showNextPendingTask, and with an empty queue nothing new opens.
        pendingTasks.clear();
        dismissDialogs(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
    }

    public final void dismissDialogs(Activity activity) {
        TaskHongBaoDialog hongBaoDialog = hongBaoDialogs.get(activity);
        if (hongBaoDialog != null) {
            hongBaoDialog.dismiss();
        }
        UserTaskObtainRewardSuccessfulDialog dialog = rewardDialogs.get(activity);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final boolean hasDialogShown(Activity activity) {
        if (hongBaoDialogs.get(activity) != null) {
            return true;
        }
        return rewardDialogs.get(activity) != null;
    }

    public final void showHongBaoDialog(Activity activity, UserTaskCompletedEvent event) {
        TaskHongBaoDialog hongBaoDialog = new TaskHongBaoDialog(activity, false, event.getTitle(), event.getDesc(), null);
        // Reward accepted: this dialog closes and the reward dialog replaces it, so the next
        // queued event waits until that second dialog is dismissed.
        hongBaoDialog.setRewardListener((sender, amount, distance) -> {
            sender.dismiss();
            showRewardSuccessDialog(activity, event.getRewardType(), event.getReward());
        });
        hongBaoDialog.setOnCancelListener(dialog -> {
            hongBaoDialogs.remove(activity);
            // A cancelled dialog skips the reward step and goes straight to the next queued event.
            showNextPendingTask(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        });
        hongBaoDialog.setOnDismissListener(dialog -> {
            // The identity check keeps this listener from removing a newer dialog stored for the
            // same activity, such as one the cancel listener just opened.
            if (hongBaoDialogs.get(activity) == hongBaoDialog) {
                hongBaoDialogs.remove(activity);
            }
        });
        // Stored before show so hasDialogShown already blocks a second dialog on this activity.
        hongBaoDialogs.put(activity, hongBaoDialog);
        hongBaoDialog.show();
    }

    public final void showRewardSuccessDialog(Activity activity, int rewardCount, double rewardAmount) {
        UserTaskObtainRewardSuccessfulDialog dialog = new UserTaskObtainRewardSuccessfulDialog(activity, rewardCount, rewardAmount);
        dialog.setOnDismissListener(dialog1 -> {
            rewardDialogs.remove(activity);
            // The reward dialog closing ends one event's pair and lets the next one show.
            showNextPendingTask(com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        });
        rewardDialogs.put(activity, dialog);
        dialog.show();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity instanceof AppActivity) {
            mainActivityVisible = true;
        } else if (activity instanceof LoginAct) {
            mainActivityVisible = false;
        }
        showNextPendingTask(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The dialogs stay over a stopped activity, so they show again when it returns, and are
        // closed when it is destroyed. An event already taken from the queue is not put back.
        if ((activity instanceof BasicActivity)) {
            dismissDialogs(activity);
        }
    }
}
