/*
 * Queues medals that arrive on the ApiManager event bus and shows them over whichever activity the
 * lifecycle callbacks last saw resumed. onMoLiaoMedalGotten adds a medal and tries to show the
 * queue, onActivityResumed records the activity and shows the queue, and onActivityPaused forgets
 * the activity, so medals arriving after a pause wait in pending. Both subscriptions ask for the
 * main thread, where Android also delivers the lifecycle callbacks.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.ObtainMedalDialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the obtained-medal dialog when the server reports a medal gotten by the signed-in user: at
 * once over the resumed activity, else when the next activity resumes. Logout drops the pending
 * ones.
 */
public class MoLiaoMedalViewModel implements Application.ActivityLifecycleCallbacks {

    public static MoLiaoMedalViewModel instance;

    /**
     * Created on the first call, and the constructor registers it on the bus at that moment, not
     * earlier.
     */
    public static MoLiaoMedalViewModel getInstance() {
        if (instance == null) {
            instance = new MoLiaoMedalViewModel();
        }
        return instance;
    }

    public final List<MedalConfigWrapper> pending = new ArrayList<>();
    @Nullable
    public Activity resumedActivity;

    public MoLiaoMedalViewModel() {
        ApiManager.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        pending.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMedalGotten(MedalConfigWrapper medal) {
        pending.add(medal);
        showPending();
    }

    public final void showPending() {
        // With no resumed activity the medals stay queued until onActivityResumed calls this
        // again.
        if (resumedActivity == null) {
            return;
        }
        for (MedalConfigWrapper medal : pending) {
            new ObtainMedalDialog(resumedActivity, medal.getData()).show();
        }
        // Cleared after the loop, so each medal is shown once; two medals queued while nothing was
        // resumed open two dialogs on the same activity.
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
        // Only a pause of the stored activity clears it, so a pause from another activity leaves
        // the current one in place.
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
