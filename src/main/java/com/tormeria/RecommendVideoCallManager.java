/*
 * Shows a recommended video call dialog on started activities and removes it again, keeping one
 * dialog per activity in a WeakHashMap. Activity lifecycle callbacks and a main-thread EventBus
 * subscription both feed showDialog and dismissDialog. appForeground, set by whichever activity
 * last started, decides whether a dialog may appear. Accepting loads the caller, asks the service
 * to accept and opens the call room, while declining sends a reject. Every dialog action first
 * dismisses the dialog for its activity.
 */
package com.tormeria;

import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.call.dialog.RecommendVideoCallDialog;
import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;

import java.util.WeakHashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐视频通话管理器类
 * 用于管理推荐视频通话功能，包括显示和隐藏推荐通话对话框等
 * 实现了Application.ActivityLifecycleCallbacks接口以监听Activity生命周期
 */
public class RecommendVideoCallManager implements Application.ActivityLifecycleCallbacks {
    /** 单例模式实例 */
    public static RecommendVideoCallManager instance;

    /**
     * 获取RecommendVideoCallManager的单例实例
     * 采用懒汉式单例模式
     * 
     * @return RecommendVideoCallManager的单例实例
     */
    public static RecommendVideoCallManager getInstance() {
        // The first call creates the instance, which also registers it on the event bus; later
        // calls return that same object.
        if (instance == null) {
            instance = new RecommendVideoCallManager();
        }
        return instance;
    }

    public RecommendVideoCallManager() {
        // 注册事件总线以便接收推荐视频通话状态变化通知
        RecommendVideoCallService.getInstance()
                .getEventBus()
                .register(this);
    }

    /** 存储Activity与对应推荐视频通话对话框的映射关系 */
    public final WeakHashMap<Activity, RecommendVideoCallDialog> dialogs = new WeakHashMap<>();
    /** AppActivity 启动后为 true，LoginAct 启动后为 false */
    public boolean appForeground = false;

    /**
     * 显示推荐视频通话对话框
     * 
     * @param activity Activity实例
     * @param data 推荐视频通话数据
     */
    public final void showDialog(Activity activity, MoLiaoMQTTRecommendVideoCallNotify.Data data) {
        // At most one dialog per activity: a repeat call for the same activity only updates the
        // call data on the dialog already shown.
        RecommendVideoCallDialog dialog = dialogs.get(activity);
        if (dialog == null) {
            dialog = new RecommendVideoCallDialog(activity);
            dialog.setCallData(data);
            dialog.setTipPrice("fsfasfasfasfdasfas");
            dialog.setListener(new RecommendVideoCallDialog.CallActionListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onAccept(RecommendVideoCallDialog dialog) {
                    // The dialog leaves the map before any async work; if the video module is not
                    // initialized, the user gets a message and nothing else happens.
                    dismissDialogFor(RecommendVideoCallManager.this, activity);

                    if (!ServiceLocator.getInstance(VideoModule.class)
                            .isInitialized()) {
                        ServiceLocator.getInstance(ErrorHandler.class)
                            .showMessage(R.string.app_common_video_module_not_init);
                        return;
                    }

                    MoLiaoMQTTRecommendVideoCallNotify.Data callData = dialog.getCallData();
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    // Loads the caller, switches to the main thread, accepts the call and maps the
                    // result back to the user, then switches to the main thread again. The loading
                    // dialog is hidden however the chain ends, and success opens the call room on
                    // the current top activity; errors go to ErrorHandler.
                    UserDataManager.getInstance()
                            .getUserWithFallback(callData.getUser()
                                    .getUserId())
                            .observeOn(SchedulerProvider.mainThread())
                            .flatMap(user -> RecommendVideoCallService.getInstance()
                                    .acceptCall(callData.getNotifyId())
                                    .map(b -> user))
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class)
                                    .dismiss())
                            .subscribe(user -> {
                                // 成功接受视频呼叫
                                Navigator.getInstance()
                                        .openVideoCallRoom(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), 
                                            user, 2, 0, true);
                            }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                }

                @SuppressLint("CheckResult")
                @Override
                public void onDecline(RecommendVideoCallDialog dialog) {
                    // The reject result is discarded; only errors are reported, through
                    // ErrorHandler.
                    dismissDialogFor(RecommendVideoCallManager.this, activity);
                    MoLiaoMQTTRecommendVideoCallNotify.Data data = dialog.getCallData();
                    RecommendVideoCallService.getInstance()
                            .rejectCall(data.getNotifyId())
                            .subscribe(AppSchedulers.emptyConsumer(),
                                    ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                }

                @Override
                public void onTimeout(RecommendVideoCallDialog dialog) {
                    dismissDialogFor(RecommendVideoCallManager.this, activity);
                }
            });
            dialog.show();
            // Stored after show so later showDialog calls reuse it; weak keys let the entry go
            // once the activity is no longer strongly reachable.
            dialogs.put(activity, dialog);
        } else {
            dialog.setCallData(data);
        }
    }

    /**
     * 隐藏推荐视频通话对话框
     * 
     * @param activity Activity实例
     */
    public final void dismissDialog(Activity activity) {
        RecommendVideoCallDialog dialog = dialogs.get(activity);
        if (dialog != null) {
            dialog.dismiss();
            // Removing the entry makes the next showDialog for this activity build a new dialog.
            dialogs.remove(activity);
        }
    }

    /**
     * 隐藏指定管理器在该Activity上的推荐视频通话对话框
     */
    public static void dismissDialogFor(RecommendVideoCallManager manager, Activity activity) {
        manager.dismissDialog(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // AppActivity sets the flag and LoginAct clears it; any other activity leaves it as it
        // was.
        if (activity instanceof AppActivity) {
            appForeground = true;
        } else if (activity instanceof LoginAct) {
            appForeground = false;
        }

        // With the flag set, a started BasicActivity shows the service's pending call; when there
        // is no pending call, nothing is shown.
        if (appForeground && activity instanceof BasicActivity) {
            // 检测是否有待显示的视频通话呼叫
            MoLiaoMQTTRecommendVideoCallNotify.Data data = RecommendVideoCallService.getInstance()
                    .getPendingCall();
            if (data != null) {
                showDialog(activity, data);
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // 关闭视频呼叫提示框
        if (activity instanceof BasicActivity) {
            // Stopping a BasicActivity closes its dialog; if the call is still pending,
            // onActivityStarted shows it again when that activity starts.
            dismissDialog(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, 
        @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * 处理推荐视频通话状态变化事件
     * 
     * @param event 推荐视频通话状态变化事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoRecommendVideoCallStateChanged(MoLiaoRecommendVideoCallStateChangedEvent event) {
        // The top activity may differ from the one that holds a dialog, in which case
        // dismissDialog finds no entry and does nothing.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        // Any state other than 1 dismisses the dialog on the top activity; state 1 tries to show
        // the pending call.
        if (event.getState() != 1) {
            dismissDialog(activity);
            return;
        }

        MoLiaoMQTTRecommendVideoCallNotify.Data data = RecommendVideoCallService.getInstance()
                .getPendingCall();
        // Showing needs all three: AppUtils reports the app in the foreground, the manager's own
        // flag is set, and the top activity is a BasicActivity.
        if (com.blankj.utilcode.util.AppUtils.isAppForeground() && appForeground && activity instanceof BasicActivity) {
            showDialog(activity, data);
        }
    }
}
