/*
 * Queues level-up notices from the session event bus and shows a UserUpLevelDialog for each once
 * an activity is resumed and the signed-in user is known. The constructor subscribes to the bus,
 * but only onActivityResumed sets resumedActivity, so the instance must also be registered as the
 * application's activity lifecycle callbacks before any dialog can appear. The pending list is
 * shared by the bus handlers and the lifecycle callbacks, which all run on the main thread.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoMQTTCharmLevelChangedNotify;
import ai.whisper.center.notify.MoLiaoMQTTLevelChangedNotify;
import ai.whisper.love.ui.user.widget.UserUpLevelDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the level-up dialog (type 0 wealth, 1 charm) when the server reports a new level of the
 * signed-in user: at once over the resumed activity, else when the next activity resumes. Logout
 * drops the pending ones.
 */
public class LevelViewModel implements Application.ActivityLifecycleCallbacks {

    public static LevelViewModel instance;

    /**
     * Created lazily without locking; the first call also subscribes the instance to the bus
     * through the constructor.
     */
    public static LevelViewModel getInstance() {
        if (instance == null) {
            instance = new LevelViewModel();
        }
        return instance;
    }

    /** Pending {type, level} pairs. */
    public final List<int[]> pending = new ArrayList<>();
    @Nullable
    public Activity resumedActivity;

    public LevelViewModel() {
        // Each instance built registers itself, so each one receives the bus events.
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        pending.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLevelChanged(MoLiaoMQTTLevelChangedNotify notify) {
        // A notice without a level is dropped, since the pending pair holds a plain int.
        if (notify.getData() != null && notify.getData().getLevel() != null) {
            // Type 0 marks wealth; showPending passes it to the dialog as its type argument.
            pending.add(new int[]{0, notify.getData().getLevel()});
            showPending();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCharmLevelChanged(MoLiaoMQTTCharmLevelChangedNotify notify) {
        if (notify.getData() != null) {
            pending.add(new int[]{1, notify.getData().getCharmLevel()});
            showPending();
        }
    }

    public final void showPending() {
        TUser self = SelfUserManager.getInstance().getSelfUser();
        // Without a resumed activity or a user, the pairs stay queued for the next
        // onActivityResumed.
        if (resumedActivity == null || self == null) {
            return;
        }
        // Each pair opens its own dialog, so two notices that arrive before a resume show two
        // dialogs.
        for (int[] item : pending) {
            new UserUpLevelDialog(resumedActivity, item[0], self, item[1], "").show();
        }
        // Cleared only after the loop, so each pair is shown once.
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
        // Compared first, so a pause of some other activity leaves the tracked one in place.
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
