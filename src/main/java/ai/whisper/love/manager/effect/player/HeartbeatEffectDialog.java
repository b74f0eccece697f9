/*
 * Effect dialog that loads an icon from a source and, once it is loaded, plays a heartbeat
 * animation with an optional sound before reporting completion. initView centres the icon;
 * startEffect loads the image and, on success, builds the animation once and starts it. A failed
 * load or the animation's natural end runs onComplete. The loading and stopped flags let
 * stopEffect abandon a pending load or cancel the animation without running onComplete.
 */
package ai.whisper.love.manager.effect.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.lychat.love.R;
import com.tormeria.ScreenSize;
import com.tormeria.ServiceLocator;
import com.tormeria.ViewOffsets;
import com.tormeria.VideoModule;
import com.tormeria.SoundPlayer;
import com.tormeria.MessageSettings;

import ai.whisper.uisp.util.ImageLoader;

public class HeartbeatEffectDialog extends BaseEffectDialog {

  public final String source;

  public ImageView iconView;

  /**
   * True from the start of a load until its callback runs; stopEffect clears the image only in
   * that window.
   */
  public boolean loading;
  /**
   * Built on the first successful load and reused each time the effect is started again.
   */
  public AnimatorSet animatorSet;
  /**
   * Set before cancelling because Android also delivers onAnimationEnd after cancel, and the
   * listener must then skip onComplete.
   */
  public boolean stopped;

  public HeartbeatEffectDialog(Activity activity, String source, Runnable completed) {
    super(activity, completed);
    this.source = source;
  }

  @Override
  public int getLayoutId() {
    return R.layout.app_dialog_effect_heartbeat;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    iconView = findViewById(R.id.iv_icon);
    int screenWidth = ScreenSize.getWidth();
    // The icon is centred in the screen width and in the height less ImmersionBar.getStatusBarHeight(activity). Example:
    // width 1080 and icon width 300 give a left margin of 390.
    int screenHeight = ScreenSize.getHeight()
        - ImmersionBar.getStatusBarHeight(activity);
    ViewOffsets.setLeftMargin(iconView,
        (screenWidth - iconView.getLayoutParams().width) / 2);
    ViewOffsets.setTopMargin(iconView,
        (screenHeight - iconView.getLayoutParams().height) / 2);
  }

  @Override
  public void startEffect() {
    super.startEffect();
    loading = true;
    ImageLoader.getInstance().loadImagePlaceholder(getContext(), source, iconView, 0,
        new ImageLoader.Callback() {
          @Override
          public void onError(ImageLoader.LoadException e) {
            loading = false;
            // A failed load finishes the effect at once, with no animation or sound.
            onComplete.run();
          }

          @Override
          public void onSuccess() {
            loading = false;
            if (animatorSet == null) {
              final int statusBar = ImmersionBar.getStatusBarHeight(activity);
              final int height = iconView.getLayoutParams().height;
              // Distance from the centred icon to just past the bottom of the area below the
              // status bar; for height 2000, status bar 80 and icon 300 this is 960 + 150 = 1110,
              // so the icon rises from 1110 and leaves at −1110.
              final int top = (ScreenSize.getHeight() - statusBar) / 2 + height / 2;
              final int bottom = -top;
              ObjectAnimator translationYStartAnimator = ObjectAnimator.ofFloat(iconView,
                  "translationY", top, 0).setDuration(700);
              ObjectAnimator scaleXStartAnimator = ObjectAnimator.ofFloat(iconView,
                  "scaleX", 0f, 1.0f).setDuration(700);
              ObjectAnimator scaleYStartAnimator = ObjectAnimator.ofFloat(iconView,
                  "scaleY", 0f, 1.0f).setDuration(700);
              // Entry phase, 700 ms: rises to the centre while growing from nothing to full size.
              AnimatorSet startAnimatorSet = new AnimatorSet();
              startAnimatorSet.playTogether(translationYStartAnimator, scaleXStartAnimator,
                  scaleYStartAnimator);
              ObjectAnimator scaleXAnimatorUp = ObjectAnimator.ofFloat(iconView,
                      "scaleX", 1.0f, 2.0f)
                  .setDuration(1000);
              ObjectAnimator scaleYAnimatorUp = ObjectAnimator.ofFloat(iconView,
                  "scaleY", 1.0f, 2.0f)
                  .setDuration(1000);
              ObjectAnimator scaleXAnimatorDown = ObjectAnimator.ofFloat(iconView,
                      "scaleX", 2.0f, 1.0f)
                  .setDuration(1000);
              ObjectAnimator scaleYAnimatorDown = ObjectAnimator.ofFloat(iconView,
                  "scaleY", 2.0f, 1.0f)
                  .setDuration(1000);
              AnimatorSet animatorSetUp = new AnimatorSet();
              animatorSetUp.playTogether(scaleXAnimatorUp, scaleYAnimatorUp);
              AnimatorSet animatorSetDown = new AnimatorSet();
              animatorSetDown.playTogether(scaleXAnimatorDown, scaleYAnimatorDown);
              // Pulse phase, 2000 ms: grows to double size over one second and shrinks back over
              // the next.
              AnimatorSet animatorSetPulse = new AnimatorSet();
              animatorSetPulse.playSequentially(animatorSetUp, animatorSetDown);
              ObjectAnimator translationYEndAnimator = ObjectAnimator.ofFloat(iconView,
                  "translationY", 0, bottom).setDuration(700);
              ObjectAnimator scaleXEndAnimator = ObjectAnimator.ofFloat(iconView,
                  "scaleX", 1.0f, 0f).setDuration(700);
              ObjectAnimator scaleYEndAnimator = ObjectAnimator.ofFloat(iconView,
                  "scaleY", 1.0f, 0f).setDuration(700);
              // Exit phase, 700 ms: moves up by the same distance while shrinking to nothing.
              AnimatorSet endAnimatorSet = new AnimatorSet();
              endAnimatorSet.playTogether(translationYEndAnimator, scaleXEndAnimator,
                  scaleYEndAnimator);
              animatorSet = new AnimatorSet();
              // The three phases run one after another, about 3.4 seconds in all, and completion
              // is reported only from this listener.
              animatorSet.playSequentially(startAnimatorSet, animatorSetPulse, endAnimatorSet);
              animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                  super.onAnimationEnd(animator);
                  if (stopped) {
                    return;
                  }
                  onComplete.run();
                }
              });
            }
            // Reset here so a run that was cancelled earlier does not suppress the next
            // completion.
            stopped = false;
            animatorSet.start();
            // The sound plays only when message sound is enabled and the file path resolves to a
            // non-empty string.
            if (MessageSettings.getInstance().isSoundEnabled()) {
              String filePath = ServiceLocator.getInstance(
                  VideoModule.class).getFilePath("sounds/heartbeat.mp3");
              if (!TextUtils.isEmpty(filePath)) {
                ServiceLocator.getInstance(SoundPlayer.class).play(filePath, false);
              }
            }
          }
        });
  }

  @Override
  public void stopEffect() {
    super.stopEffect();
    // A pending load is abandoned by clearing the icon.
    if (loading) {
      loading = false;
      ImageLoader.getInstance().clearImage(getContext(), iconView);
    }
    if (animatorSet != null) {
      stopped = true;
      animatorSet.cancel();
    }
  }
}
