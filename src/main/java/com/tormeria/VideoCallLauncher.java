/*
 * Checks that the module for the call type is ready, shows a loading dialog, loads the callee,
 * starts the call through CallManager and, on success, opens the matching call room from the main
 * thread. Failures go to ErrorHandler.handleError, and the chain is tied to the owner through
 * LifecycleTransformer. The lazily built singleton keeps no state of its own.
 */
package com.tormeria;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;

/**
 * Places a 1:1 call (type 1 voice, 2 video) to a user and, once the server has taken it, opens the
 * call room as the calling side.
 */
public class VideoCallLauncher {

    public static volatile VideoCallLauncher instance;

    public static VideoCallLauncher getInstance() {
        if (instance == null) {
            synchronized (VideoCallLauncher.class) {
                if (instance == null) {
                    instance = new VideoCallLauncher();
                }
            }
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void startCall(Activity activity, LifecycleOwner owner, long userId, int type, @Nullable Integer source) {
        VideoModule videoModule = ServiceLocator.getInstance(VideoModule.class);
        // Types 1 and 2 are each refused with a message when their part of the module is not set
        // up; any other type passes both checks.
        if (type == 2 && !videoModule.isVideoInitialized()) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_video_module_not_init);
            return;
        }
        if (type == 1 && !videoModule.isVoiceInitialized()) {
            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_voice_module_not_init);
            return;
        }
        ServiceLocator.getInstance(LoadingDialog.class).show();
        UserDataManager.getInstance().getUserWithFallback(userId)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(user -> CallManager.getInstance().startCall(userId, type, false, source).map(ok -> user))
                .observeOn(SchedulerProvider.mainThread())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .compose(LifecycleTransformer.bind(LifecycleProvider.from(owner)))
                .subscribe(user -> {
                    // A direct call (from type 1) to a real user (user type 0), placed by this side.
                    if (type == 2) {
                        AppRouter.getInstance().openVideoCallRoom(activity, user, 1, 0, true);
                    } else {
                        AppRouter.getInstance().openVoiceCallRoom(activity, user, 1, 0, true);
                    }
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }
}
