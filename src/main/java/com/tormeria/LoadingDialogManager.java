/*
 * Reference-counts loading requests and shows at most one CommonLoadingDialog per activity. show
 * and hide move showCount, and only the 0-to-1 and 1-to-0 steps act on the top activity, and only
 * when it is a resumed BasicActivity. The constructor registers lifecycle callbacks that dismiss
 * the dialog when a BasicActivity pauses. They show it again on resume while the count is
 * positive, so the dialog follows navigation between activities.
 */
package com.tormeria;

import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.dialog.CommonLoadingDialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.util.WeakHashMap;

/**
 * 在 Activity 的 onResumed 状态下才能显示弹框，否则不显示弹框，弹框与 Activity 一一对应
 */
public class LoadingDialogManager implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "it3";
    public static LoadingDialogManager instance;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public int showCount;
    /**
     * Weak keys let activities that are gone drop out of the map. showDialog and dismissDialog
     * keep at most one entry per activity.
     */
    public final WeakHashMap<Activity, CommonLoadingDialog> loadingDialogs = new WeakHashMap<>();

    public LoadingDialogManager() {
        Utils.getApp().registerActivityLifecycleCallbacks(this);
    }

    public void hide() {
        // Example: show, show, hide leaves the count at 1 and the dialog stays up. The next hide
        // reaches 0 and dismisses it.
        if (--showCount == 0) {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof BasicActivity)) {
                return;
            }
            if (((BasicActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                dismissDialog(activity);
            }
        } else if (showCount < 0) {
            ServiceLocator.getInstance(AppLogger.class).w(TAG, "Loading not hide, because count < 0");
        }
    }

    public final void dismissDialog(Activity activity) {
        CommonLoadingDialog dialog = loadingDialogs.get(activity);
        if (dialog != null) {
            dialog.dismiss();
            loadingDialogs.remove(activity);
        }
    }

    public void show() {
        if (++showCount == 1) {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof BasicActivity)) {
                return;
            }
            if (((BasicActivity) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showDialog(activity);
            }
        } else if (showCount <= 0) {
            ServiceLocator.getInstance(AppLogger.class).w(TAG, "Loading not show");
        }
    }

    public final void showDialog(Activity activity) {
        // Returning early on an existing entry stops a resume or a repeated show from stacking a
        // second dialog on the same activity.
        Dialog dialog = loadingDialogs.get(activity);
        if (dialog != null) {
            return;
        }
        dialog = new CommonLoadingDialog(activity);
        dialog.show();
        loadingDialogs.put(activity, (CommonLoadingDialog) dialog);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof BasicActivity) {
            // Restores the dialog when any BasicActivity resumes while requests are still pending.
            if (showCount > 0) {
                showDialog(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity instanceof BasicActivity) {
            dismissDialog(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
