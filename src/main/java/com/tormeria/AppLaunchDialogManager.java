/*
 * Shows launch dialogs one after another on each AppActivity. The first time a given activity
 * instance starts, it builds a TaskChain of three steps: new-user gift bag, daily sign-in, then a
 * diamond-gated limited offer. Each step receives an onDone callback and runs it once it has shown
 * its dialog and the user has closed it, or once it decides to skip. The weak activityFlows map
 * ensures each activity instance gets only one chain.
 */
package com.tormeria;

import ai.whisper.love.ui.main.AppActivity;
import ai.whisper.love.ui.widget.NewUserGiftBagDialog;
import ai.whisper.love.ui.widget.UserSignInDialog;
import ai.whisper.love.ui.widget.UserSignSuccessDialog;
import ai.whisper.love.util.RechargeDialogs;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;

import java.util.WeakHashMap;

/**
 * App前台时依次弹窗管理
 *
 */
public class AppLaunchDialogManager implements Application.ActivityLifecycleCallbacks {

  public static AppLaunchDialogManager instance;

  /**
   * Created lazily on the first call and reused afterwards.
   */
  public static AppLaunchDialogManager getInstance() {
    if (instance == null) {
      instance = new AppLaunchDialogManager();
    }
    return instance;
  }

  /**
   * Weak keys let an entry vanish once its activity is garbage collected, because
   * onActivityDestroyed removes nothing.
   */
  public final WeakHashMap<android.app.Activity, TaskChain> activityFlows = new WeakHashMap<>();

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
    // The map check means a later onStart of the same instance, such as a return from the
    // background, starts no second chain. A recreated activity is a new key and gets a fresh
    // chain.
    if (activity instanceof AppActivity && activityFlows.get(activity) == null) {
      AppActivity activity1 = (AppActivity) activity;
      TaskChain f = new TaskChain();
      activityFlows.put(activity, f);

      // The order of these adds fixes the order in which the dialogs can appear.
      f.add(new GiftBagChecker(activity1));
      f.add(new SignInChecker(activity1));
      f.add(new LevelGateExecutor(activity1));
      f.start();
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

  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {

  }

  /**
   * 新人礼包
   */
  public static class GiftBagChecker implements TaskChain.Step {
    public final ComponentActivity activity;
    public Runnable onDone;

    public GiftBagChecker(ComponentActivity activity) {
      this.activity = activity;
    }

    @Override
    public void execute(Runnable onDone) {
      // Stored so the dialog's dismiss listener can resume the chain later.
      this.onDone = onDone;
      // Results arrive on the main thread and the subscription ends at ON_DESTROY. If the activity
      // is destroyed first, onDone never runs.
      MoLiaoManager.getInstance().loadTaskMap()
          .observeOn(SchedulerProvider.mainThread())
          .compose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
          .subscribe(it -> {
            if (it.hasValue()) {
              RegisterActivity reward = it.getValue();
              // The dialog appears only when the reward is open and not yet claimed. Every other
              // result, including an empty one, falls through and continues the chain.
              if (reward.isOpen() && !reward.isAward()) {
                showGiftBagDialog(reward.getId(), reward.getNum());
                return;
              }
            }
            onDone.run();
          }, it -> {
            // Errors are reported and then the chain continues.
            ServiceLocator.getInstance(ErrorHandler.class).accept(it);
            onDone.run();
          });
    }

    public final void showGiftBagDialog(int id, double num) {
      NewUserGiftBagDialog dialog = new NewUserGiftBagDialog(activity, id, num);
      // The chain resumes on any dismissal, however the dialog was closed.
      dialog.setOnDismissListener(dialog1 -> onDone.run());
      dialog.show();
    }
  }

  /**
   * 签到
   */
  public static class SignInChecker implements TaskChain.Step {
    public final ComponentActivity activity;
    public Runnable onDone;

    public SignInChecker(ComponentActivity activity) {
      this.activity = activity;
    }

    @Override
    public void execute(Runnable onDone) {
      this.onDone = onDone;
      // The task center is queried only when isExpired is true; otherwise this step is skipped at
      // once.
      if (MoLiaoManager.getInstance().isExpired()) {
        MoLiaoManager.getInstance()
            .loadTaskCenter()
            .observeOn(SchedulerProvider.mainThread())
            .compose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(activity, Lifecycle.Event.ON_DESTROY)))
            .subscribe(it -> {
              Gson gson = new Gson();
              String json = gson.toJson(it);
              // For example, 6 signs with today unsigned shows the dialog, while 7 signs, or today
              // already signed, skips it.
              if (it.isFuncOpen() && it.getSignCount() < 7 && !it.isTodaySigned()) {
                showSignInDialog();
              } else {
                onDone.run();
              }
            }, it -> {
              ServiceLocator.getInstance(ErrorHandler.class).accept(it);
              onDone.run();
            });
      } else {
        onDone.run();
      }
    }

    public final void showSignInDialog() {
      // The timestamp is recorded as soon as the dialog is shown, before the user acts on it.
      MoLiaoManager.getInstance().updateTimestamp();
      UserSignInDialog dialog = new UserSignInDialog(activity);
      // Signing opens the success dialog in place of continuing. Cancelling the sign-in dialog is
      // the only other way this dialog resumes the chain.
      dialog.setListener(this::showSignSuccessDialog);
      dialog.setOnCancelListener(dialog1 -> onDone.run());
      dialog.show();
    }

    public final void showSignSuccessDialog(String url) {
      UserSignSuccessDialog dialog = new UserSignSuccessDialog(activity, url);
      dialog.setListener(v -> {
        AppRouter.getInstance().openTasks(activity);

        onDone.run();
      });
      dialog.setOnCancelListener(dialog1 -> onDone.run());
      dialog.show();
    }
  }

  /**
   * 通过钻石来判断是否弹窗
   */
  public static class LevelGateExecutor implements TaskChain.Step {
    public final ComponentActivity activity;

    public LevelGateExecutor(ComponentActivity activity) {
      this.activity = activity;
    }

    @Override
    public void execute(Runnable onDone) {
      double selfDiamond = SelfUserManager.getInstance().getSelfDiamond();
      double diamondLimit = AppConfigHolder.getInstance().getServerTime();
      // The comparison is strict, so an offer deadline equal to the server time skips the offer.
      // onDone is passed on for the offer flow to call.
      if (selfDiamond > diamondLimit) {
        RechargeDialogs.showLimitedTimeOfferIfAvailable(
            activity,
            null,
            onDone,
            null
        );
      } else {
        onDone.run();
      }
    }
  }
}
