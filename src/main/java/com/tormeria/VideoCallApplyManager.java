/*
 * Keeps, per Activity, at most one regular call-apply dialog and one recommend dialog in weak
 * maps. When a BasicActivity starts while appVisible is set, it shows CallOrderManager's current
 * order, and it dismisses both dialogs when such an activity stops. It registers on
 * CallOrderManager's bus for server state changes. On each change it dismisses the top activity's
 * dialogs and, for state 1, shows the current order again. In the regular dialog, onCancel accepts
 * the call and opens a room, while onConfirm cancels the order.
 */
package com.tormeria;

import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;
import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;
import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.call.dialog.RecommendVideoApplyDialog;
import ai.whisper.love.ui.call.dialog.VideoAndVoiceApplyDialog;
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

public class VideoCallApplyManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Written only in onActivityStarted. It gates reshowing there and in
     * onMoLiaoServerStateChanged.
     */
    public boolean appVisible;
    /**
     * Activities are held as weak keys, so an entry drops out once its activity is collected.
     * dismissDialogs also removes entries explicitly.
     */
    public final WeakHashMap<Activity, VideoAndVoiceApplyDialog> videoApplyDialogs = new WeakHashMap<>();
    public final WeakHashMap<Activity, RecommendVideoApplyDialog> recommendApplyDialogs = new WeakHashMap<>();
    /**
     * Subtracted when checking expiry. For example, endTime 100000, serverTime 90000 and countdown
     * 8000 give 100000 - 90000 - 8000 - 500 = 1500, so the dialog shows; a countdown of 9600 gives
     * -100, so nothing is shown.
     */
    public final long debounceMillis = 500;

    public static VideoCallApplyManager instance;

    /**
     * Creates the instance on the first call. Because the constructor registers on
     * CallOrderManager's bus, only that first construction registers.
     */
    public static VideoCallApplyManager getInstance() {
        if (instance == null) {
            instance = new VideoCallApplyManager();
        }

        return instance;
    }

    public VideoCallApplyManager() {
        CallOrderManager.getInstance().getEventBus().register(this);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public final void clearActivity(Activity activity) {

    }

    /**
     * Handles each dialog kind on its own. With isNotify set, app_call_canceled is shown once per
     * dismissed dialog, so twice if both were open. A null activity finds no entry and does
     * nothing.
     */
    public final void dismissDialogs(Activity activity, boolean isNotify) {
        VideoAndVoiceApplyDialog videoApplyDialog = videoApplyDialogs.get(activity);
        if (videoApplyDialog != null) {
            videoApplyDialog.dismiss();
            videoApplyDialogs.remove(activity);

            if (isNotify) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_call_canceled);
            }
        }

        RecommendVideoApplyDialog recommendDialog = recommendApplyDialogs.get(activity);
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            recommendApplyDialogs.remove(activity);

            if (isNotify) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_call_canceled);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void showCallApplyDialog(Activity activity, MoLiaoCallOrderReceivedEvent event) {
        // This type check comes first, so recommend orders never reach the regular dialog below.
        if (event instanceof MoLiaoRecommendCallOrderReceivedEvent) {
            MoLiaoRecommendCallOrderReceivedEvent recommendCallOrderReceivedEvent = (MoLiaoRecommendCallOrderReceivedEvent) event;
            long expireTime = recommendCallOrderReceivedEvent.getEndTime() - AppConfigHolder.getInstance().getServerTime() - recommendCallOrderReceivedEvent.getCountdown() - debounceMillis;
            if (expireTime <= 0) {
                return;
            }

            // If a dialog is already open for this activity, it only takes the newer order.
            RecommendVideoApplyDialog recommendApplyDialog = recommendApplyDialogs.get(activity);
            if (recommendApplyDialog == null) {
                RecommendVideoApplyDialog dialog = new RecommendVideoApplyDialog(activity);
                dialog.setCallOrder(recommendCallOrderReceivedEvent);
                // Dismisses first. If the video module is not initialized, it shows a message and
                // returns without cancelling the order.
                dialog.setListener(applyDialog -> {
                    dismissDialogs(activity, false);
                    MoLiaoRecommendCallOrderReceivedEvent callOrder = applyDialog.getCallOrder();
                    if (!ServiceLocator.getInstance(VideoModule.class).isVideoInitialized()) {
                        ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_video_module_not_init);
                        return;
                    }

                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    // Loads the caller, then agrees to the call and maps the result back to the
                    // loaded user, so success receives the user. doFinally hides the loading
                    // dialog on both success and error.
                    UserDataManager.getInstance().loadUser(callOrder.getUser().getUserId())
                            .observeOn(SchedulerProvider.mainThread())
                            .flatMap(t -> CallOrderManager.getInstance().agreeCall(callOrder.getCallId()).map(ce -> t))
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .subscribe(t -> AppRouter.getInstance().openVideoCallRoom(activity, t, callOrder.getFrom(), 0, false), throwable -> {
                                // On an ApiException, cancels the order if the call id still
                                // matches, and only prints failures of that cancel. Every error
                                // then goes to handleError.
                                if (throwable instanceof ApiException) {
                                    CallOrderManager.getInstance().cancelOrderIfMatch(callOrder.getCallId())
                                            .observeOn(SchedulerProvider.mainThread())
                                            .subscribe(AppSchedulers.emptyConsumer(), Throwable::printStackTrace);
                                }

                                ServiceLocator.getInstance(ErrorHandler.class).handleError(throwable);
                            });
                });
                dialog.show();
                recommendApplyDialogs.put(activity, dialog);
            } else {
                recommendApplyDialog.setCallOrder(recommendCallOrderReceivedEvent);
            }

            return;
        }

        VideoAndVoiceApplyDialog videoApplyDialog = videoApplyDialogs.get(activity);
        if (videoApplyDialog == null) {
            // The regular dialog gets the call id at construction and the full order through
            // setCallOrder.
            VideoAndVoiceApplyDialog dialog = new VideoAndVoiceApplyDialog(activity, event.getCallId());
            dialog.setCallOrder(event);
            dialog.setListener(new VideoAndVoiceApplyDialog.CallApplyListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onCancel(VideoAndVoiceApplyDialog applyDialog) {
                    // Dismisses both dialog kinds for this activity, including any open recommend
                    // dialog.
                    dismissDialogs(activity, false);
                    MoLiaoCallOrderReceivedEvent callOrder = applyDialog.getCallOrder();

                    // type 1 is a voice call, type 2 a video call
                    if (callOrder.getType() == 1) {
                        // For a voice order with the voice module not initialized, shows a message
                        // and cancels the order. Types other than 1 and 2 skip both module checks.
                        if (!ServiceLocator.getInstance(VideoModule.class).isVoiceInitialized()) {
                            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_voice_module_not_init);
                            CallOrderManager.getInstance().cancelOrderIfMatch(callOrder.getCallId())
                                    .subscribe(AppSchedulers.emptyConsumer(), Throwable::printStackTrace);
                            return;
                        }
                    } else if (callOrder.getType() == 2) {
                        if (!ServiceLocator.getInstance(VideoModule.class).isVideoInitialized()) {
                            ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_video_module_not_init);
                            CallOrderManager.getInstance().cancelOrderIfMatch(callOrder.getCallId())
                                    .subscribe(AppSchedulers.emptyConsumer(), Throwable::printStackTrace);
                            return;
                        }
                    }

                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    UserDataManager.getInstance().loadUser(callOrder.getUser().getUserId())
                            .observeOn(SchedulerProvider.mainThread())
                            .flatMap(t -> CallOrderManager.getInstance().agreeCall(callOrder.getCallId()).map(ce -> t))
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .subscribe(t -> {
                                // A type other than 1 or 2 has already passed agreeCall by this
                                // point, and here it is only logged.
                                switch (callOrder.getType()) {
                                    case 1:
                                        AppRouter.getInstance().openVoiceCallRoom(activity, t, callOrder.getFrom(), 0, false);
                                        break;
                                    case 2:
                                        AppRouter.getInstance().openVideoCallRoom(activity, t, callOrder.getFrom(), 0, false);
                                        break;
                                    default:
                                        CommonUtils.logMessage("Wrong type: " + callOrder.getType());
                                }
                            }, throwable -> {
                                if (throwable instanceof ApiException) {
                                    CallOrderManager.getInstance().cancelOrderIfMatch(callOrder.getCallId())
                                            .observeOn(SchedulerProvider.mainThread())
                                            .subscribe(AppSchedulers.emptyConsumer(), Throwable::printStackTrace);
                                }

                                ServiceLocator.getInstance(ErrorHandler.class).handleError(throwable);
                            });
                }

                @Override
                public void onTimeout(VideoAndVoiceApplyDialog applyDialog) {
                    // Only dismisses the dialog; the order is not cancelled here.
                    dismissDialogs(activity, false);
                }

                @SuppressLint("CheckResult")
                @Override
                public void onConfirm(VideoAndVoiceApplyDialog applyDialog) {
                    dismissDialogs(activity, false);
                    MoLiaoCallOrderReceivedEvent callOrder = applyDialog.getCallOrder();

                    // Cancels the order if the call id still matches, with errors shown through
                    // handleError on the main thread.
                    CallOrderManager.getInstance().cancelOrderIfMatch(callOrder.getCallId())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(AppSchedulers.emptyConsumer(), ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                }
            });
            dialog.show();
            videoApplyDialogs.put(activity, dialog);
        } else {
            videoApplyDialog.setCallOrder(event);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only AppActivity and LoginAct change the flag; other activities leave it as it is.
        if (activity instanceof AppActivity) {
            appVisible = true;
        } else if (activity instanceof LoginAct) {
            appVisible = false;
        }

        if (appVisible) {
            // Only a BasicActivity gets the dialog, and only if CallOrderManager holds a current
            // order.
            if (activity instanceof BasicActivity) {
                MoLiaoCallOrderReceivedEvent currentOrder = CallOrderManager.getInstance().getCurrentOrder();
                if (currentOrder != null) {
                    showCallApplyDialog(activity, currentOrder);
                }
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
        // Dismisses without a notice. The dialog comes back on the next start if the order is
        // still current and appVisible is set.
        if (activity instanceof BasicActivity) {
            dismissDialogs(activity, false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * The MAIN mode keeps dialog work on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoServerStateChanged(MoLiaoServerStateChangedEvent event) {
        // Read once for showing. The dismiss calls below read the top activity again.
        Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

        // Any state other than 1 dismisses with the canceled notice and shows nothing.
        if (event.getState() != 1) {
            dismissDialogs(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), true);

            return;
        }

        dismissDialogs(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), false);

        MoLiaoCallOrderReceivedEvent currentOrder = CallOrderManager.getInstance().getCurrentOrder();
        // With state 1 but no current order, or no top activity, the change only dismisses.
        if (appVisible && activity != null && currentOrder != null) {
            showCallApplyDialog(activity, currentOrder);
        }
    }
}
