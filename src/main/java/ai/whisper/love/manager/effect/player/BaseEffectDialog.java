package ai.whisper.love.manager.effect.player;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * A full-screen effect dialog played by EffectQueue: startEffect begins the effect, stopEffect ends
 * it early, and the effect runs onComplete once it has played through.
 */
public abstract class BaseEffectDialog extends ai.whisper.uisp.dialog.BaseEffectDialog {

  public final Runnable onComplete;

  public BaseEffectDialog(@NonNull Activity activity, Runnable completed) {
    super(activity);
    this.onComplete = completed;
    setCancelable(false);
  }

  public abstract int getLayoutId();

  @Override
  public int getContentLayoutId() {
    return getLayoutId();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView(savedInstanceState);
  }

  public void initView(Bundle savedInstanceState) {
  }

  public void startEffect() {
    if (!isShowing()) {
      show();
    }
  }

  public void stopEffect() {
  }
}
