/*
 * Drives the auto-greet card on the home screen by binding a count label and an operate button
 * from a given view. It keeps their text in step with AutoGreetManager's integer state and turns
 * button taps into a chain of manager calls and dialogs. While the owner is between ON_RESUME and
 * ON_PAUSE, this instance is registered on the manager's event bus, so state-change events repaint
 * the views. State 0 is treated as idle, and that decides both the labels and what a tap does. A
 * reusable CountDownTimer can animate the count label with trailing dots.
 */
package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetIntroDialog;
import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;
import ai.whisper.love.ui.widget.CommonWhiteDialog;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;

import org.greenrobot.eventbus.ThreadMode;

public class GreetDialog {

    public GreetDialog(LifecycleOwner lifecycle, View view) {
        // An invisible view leaves both TextViews null and adds no lifecycle observer, so the
        // update and countdown methods must not be used on such an instance.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        countText = view.findViewById(R.id.tv_count);
        greetButton = view.findViewById(R.id.tv_greet_operate);

        view.findViewById(R.id.iv_greet_info).setOnClickListener(new DefaultThrottleClickListener());
        greetButton.setOnClickListener(new GreetOperateClickListener(this, lifecycle));

        // 可见时刷新状态并订阅状态变化, 暂停时取消订阅
        lifecycle.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Each resume starts another resumeGreet subscription, observed on the main thread and
            // disposed only at ON_DESTROY, with errors sent to ErrorHandler. The views are synced
            // with the current state before registering, so later events only carry newer state.
            if (event == Lifecycle.Event.ON_RESUME) {
                AutoGreetManager.getInstance()
                        .resumeGreet()
                        .observeOn(SchedulerProvider.mainThread())
                        .to(LifecycleTransformer.autoDisposable(
                                LifecycleProvider.from(source, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(AppSchedulers.emptyAction(),
                                ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                updateState(AutoGreetManager.getInstance().getState());
                AutoGreetManager.getInstance().getEventBus().register(this);
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                // Events posted while paused do not reach these views; the next ON_RESUME resyncs
                // them from getState.
                updateState(AutoGreetManager.getInstance().getState());
                AutoGreetManager.getInstance().getEventBus().unregister(this);
            }
        });
    }

    public TextView countText;
    public TextView greetButton;
    public boolean attached;

    /**
     * Opens greeting settings on whichever activity is currently on top, which need not be the one
     * holding this view.
     */
    public static void onGreetInfoClick(View view) {
        Navigator.getInstance().openGreetingSettings(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity());
    }

    /**
     * A non-zero state makes the tap stop greeting. State 0 walks through the intro, the
     * restriction check and the failed-item check, and ends in either the confirm dialog or
     * startGreet. Each network step shows the shared LoadingDialog and hides it in doFinally, so
     * it closes on success, error or disposal. Each step is also disposed at ON_DESTROY of the
     * given owner and sends errors to ErrorHandler.
     */
    public static void onGreetOperateClick(GreetDialog dialog, LifecycleOwner lifecycle, View view) {
        if (AutoGreetManager.getInstance().getState() != 0) {
            ServiceLocator.getInstance(LoadingDialog.class).show();
            AutoGreetManager.getInstance()
                    .stopGreetByUser()
                    .observeOn(SchedulerProvider.mainThread())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hide())
                    .to(LifecycleTransformer.autoDisposable(
                            LifecycleProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(AppSchedulers.emptyAction(),
                            ServiceLocator.getInstance(ErrorHandler.class)::handleError);
        } else {
            // The intro dialog appears only on the first idle tap; showIntroDialog sets the tip
            // flag, so later taps go on to fetchStatus.
            if (!AutoGreetManager.getInstance().isTipShowed()) {
                dialog.showIntroDialog();
            } else {
                ServiceLocator.getInstance(LoadingDialog.class).show();
                AutoGreetManager.getInstance()
                        .fetchStatus()
                        .observeOn(SchedulerProvider.mainThread())
                        .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).hide())
                        .to(LifecycleTransformer.autoDisposable(
                                LifecycleProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(restrictions -> {
                            // A restricted status ends the flow here and hands the returned
                            // AutoGreetStatus to the restriction dialog.
                            if (restrictions.isRestricted()) {
                                dialog.showRestrictDialog(restrictions);
                            } else {
                                ServiceLocator.getInstance(LoadingDialog.class).show();
                                AutoGreetManager.getInstance()
                                        .hasFailedItems()
                                        .observeOn(SchedulerProvider.mainThread())
                                        .doFinally(() -> ServiceLocator.getInstance(
                                                LoadingDialog.class).hide())
                                        .to(LifecycleTransformer.autoDisposable(LifecycleProvider.from(lifecycle,
                                                Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(hasFailedItems -> {
                                            // When hasFailedItems emits false, only the confirm
                                            // dialog appears, which leads to greeting settings.
                                            // startGreet runs only when it emits true.
                                            if (!hasFailedItems) {
                                                dialog.showConfirmDialog();
                                            } else {
                                                ServiceLocator.getInstance(
                                                        LoadingDialog.class).show();
                                                AutoGreetManager.getInstance()
                                                        .startGreet()
                                                        .observeOn(SchedulerProvider.mainThread())
                                                        .doFinally(() -> ServiceLocator.getInstance(
                                                                LoadingDialog.class).hide())
                                                        .to(LifecycleTransformer.autoDisposable(
                                                                LifecycleProvider.from(lifecycle,
                                                                        Lifecycle.Event.ON_DESTROY)))
                                                        .subscribe(AppSchedulers.emptyAction(),
                                                                ServiceLocator.getInstance(
                                                                        ErrorHandler.class)::handleError);
                                            }
                                        }, ServiceLocator.getInstance(
                                                ErrorHandler.class)::handleError);
                            }
                        }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
            }
        }
    }

    /**
     * Static accessor through which the countdown timer's anonymous subclass reaches countText.
     */
    public static TextView getCountText(GreetDialog dialog) {
        return dialog.countText;
    }

    /**
     * State 0 selects showIdleState; every other value selects showClosedState.
     */
    public final void updateState(int state) {
        if (state == 0) {
            showIdleState();
        } else {
            showClosedState();
        }
    }

    public final void showIdleState() {
        countText.setText(R.string.app_home_auto_greet_idle);
        greetButton.setText(R.string.app_home_auto_greet_idle_open);
    }

    /**
     * Only the button text changes here; countText keeps whatever it last showed, such as the idle
     * text or the countdown dots.
     */
    public final void showClosedState() {
        greetButton.setText(R.string.app_home_auto_greet_idle_close);
    }

    public final void showIntroDialog() {
        AutoGreetIntroDialog dialog = new AutoGreetIntroDialog(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialog.show();
        // The flag is set right after show, whatever way the dialog is later closed.
        AutoGreetManager.getInstance().setTipShowed(true);
    }

    public final void showRestrictDialog(AutoGreetStatus restrictions) {
        AutoGreetRestrictDialog dialog = new AutoGreetRestrictDialog(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity(), restrictions);
        dialog.show();
    }

    public CountDownTimer timer;

    /**
     * EventBus delivers this on the main thread, so the TextViews can be touched directly; it only
     * arrives while registered between resume and pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoGreetStateChanged(AutoGreetStateChangedEvent event) {
        updateState(event.getState());
    }

    public final void showConfirmDialog() {
        CommonWhiteDialog dialog = new CommonWhiteDialog(
                com.blankj.utilcode.util.ActivityUtils.getTopActivity());
        dialog.setTitleText(
                com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_dialog_auto_greet_word_title));
        dialog.setMessageText(com.blankj.utilcode.util.Utils.getApp()
                .getString(R.string.app_dialog_auto_greet_word_content));
        dialog.setConfirmText(
                com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_dialog_auto_greet_word_confirm));
        dialog.hideButtons();
        // Confirm dismisses the dialog and opens greeting settings on the top activity; cancel
        // does nothing.
        dialog.setListener(new CommonWhiteDialog.ActionListener() {
            @Override
            public void onConfirm(CommonWhiteDialog dialog) {
                dialog.dismiss();
                Navigator.getInstance().openGreetingSettings(
                        com.blankj.utilcode.util.ActivityUtils.getTopActivity());
            }

            @Override
            public void onCancel(CommonWhiteDialog dialog) {
            }
        });
        dialog.show();
    }

    /**
     * Calling again cancels the running timer and restarts the same lazily created instance, so
     * the dot cycle starts again from zero dots.
     */
    public final void startCountdown() {
        cancelCountdown();
        if (timer == null) {
            // A Long.MAX_VALUE duration with a 1000 ms interval ticks roughly once a second
            // without practically ever finishing, which is why onFinish is empty.
            timer = new CountDownTimer(Long.MAX_VALUE, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 每秒在文案后循环追加 0~3 个点
                    int cnt = (int) ((Long.MAX_VALUE - millisUntilFinished) / 1000L) % 4;
                    // Example: about 5 s after start the elapsed time is 5000 ms, 5000 / 1000 = 5
                    // and 5 % 4 = 1, so one dot follows the text; at 0, 4 and 8 seconds there are
                    // none.
                    StringBuilder builder = new StringBuilder(
                            com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_home_auto_greet_greeting));
                    for (int i = 0; i < cnt; i++) {
                        builder.append(".");
                    }
                    GreetDialog.getCountText(GreetDialog.this).setText(builder);
                }

                @Override
                public void onFinish() {
                }
            };
        }
        timer.start();
    }

    /**
     * Does nothing before the first startCountdown; the timer object is kept so a later start
     * reuses it.
     */
    public final void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
        }
    }
}
