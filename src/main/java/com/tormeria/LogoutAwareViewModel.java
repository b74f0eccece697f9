/*
 * Queues intimacy level-ups and shows one dialog for each over whichever activity is currently
 * resumed. The activity lifecycle callbacks keep resumedActivity up to date, and both
 * onUserIntimacyLevelUp and onActivityResumed drain the queue through showPending. onLogout
 * empties the queue. The instance registers on two event buses when it is built, and its handlers
 * are subscribed on the main thread.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.IntimacyLevelUpDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the intimacy level-up dialog when the intimacy with a user goes up: at once over the
 * resumed activity, else when the next activity resumes. Logout drops the pending ones.
 */
public class LogoutAwareViewModel implements Application.ActivityLifecycleCallbacks {

    public static LogoutAwareViewModel instance;

    /**
     * Lazy singleton with no locking; the first call builds the instance, and the constructor then
     * registers it on both buses.
     */
    public static LogoutAwareViewModel getInstance() {
        if (instance == null) {
            instance = new LogoutAwareViewModel();
        }
        return instance;
    }

    public final List<UserIntimacy> pending = new ArrayList<>();
    @Nullable
    public Activity resumedActivity;

    /**
     * Registering in the constructor means logout and level-up events arrive as soon as the
     * instance exists.
     */
    public LogoutAwareViewModel() {
        UserInfoService.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        pending.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIntimacyLevelUp(UserIntimacyLevelUpEvent event) {
        pending.add(event.getIntimacy());
        // If an activity is resumed the dialog shows at once; otherwise the intimacy waits in the
        // queue until onActivityResumed.
        showPending();
    }

    public final void showPending() {
        // With no resumed activity, nothing is shown and the queue is kept as it is.
        if (resumedActivity == null) {
            return;
        }
        for (UserIntimacy intimacy : pending) {
            new IntimacyLevelUpDialog(resumedActivity, intimacy).show();
        }
        // The queue is cleared only after every dialog is created, so each level-up is shown once;
        // for example, two queued entries give two dialogs and leave an empty list.
        pending.clear();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = activity;
        showPending();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // The field is cleared only when the pausing activity is the tracked one, so a late pause
        // of an older activity cannot drop the newly resumed one.
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
