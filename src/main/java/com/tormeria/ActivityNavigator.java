package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Starts activities for the router. Each intent carries the name of the screen that started it
 * (EXTRA_FROM_ACTIVITY), which ActivityLifecycleTracker logs when the new screen is created.
 */
public class ActivityNavigator {
    public static final String EXTRA_FROM_ACTIVITY = "extra_from_activity";

    public static ActivityNavigator instance;

    public static ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public void startActivity(Context context, Intent intent) {
        if (context instanceof Activity) {
            intent.putExtra(EXTRA_FROM_ACTIVITY, context.getClass().getName());
        } else {
            // Outside an activity a new task is required to start one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        intent.putExtra(EXTRA_FROM_ACTIVITY, activity.getClass().getName());
        activity.startActivityForResult(intent, requestCode);
    }

    public void launch(Activity activity, ActivityResultLauncher<Intent> launcher, Intent intent) {
        intent.putExtra(EXTRA_FROM_ACTIVITY, activity.getClass().getName());
        launcher.launch(intent);
    }

    /**
     * Opens the page where a task of the given type is done, as the message tab's task tiles do:
     * 0 and 19 the profile editor, 16 the voice identification, 27 real-person auth, 30 the self
     * user's album. Other types have no page and nothing opens.
     */
    public void openTask(Activity activity, int taskType) {
        switch (taskType) {
            case 0:
            case 19:
                AppRouter.getInstance().openEditInformation(activity);
                break;
            case 16:
                AppRouter.getInstance().openVoiceIdentify(activity);
                break;
            case 27:
                AppRouter.getInstance().openRealAuth(activity);
                break;
            case 30:
                TUser user = SelfUserManager.getInstance().getSelfUser();
                if (user != null) {
                    AppRouter.getInstance().openUserAlbumEdit(activity, user.getUserId());
                }
                break;
        }
    }
}
