/*
 * Effect dialog that loads an SVGA animation asynchronously, plays it once, and runs onComplete
 * when playback finishes or the load fails.
 */
package ai.whisper.love.manager.effect.player;

import android.app.Activity;
import android.os.Bundle;

import com.lychat.love.R;
import com.tormeria.Disposable3;
import com.tormeria.SvgaLoader;
import com.tormeria.MaybeNull;
import com.tormeria.SchedulerProvider;
import com.opensource.svgaplayer.SVGAImageView;

public class SVGAEffectDialog extends BaseEffectDialog {

  public final String source;

  public SVGAImageView svgaView;

  public boolean stopped;
  /**
   * Pending load, or null once it has succeeded, failed or been disposed.
   */
  public @MaybeNull
  Disposable3 request;

  public SVGAEffectDialog(Activity activity, String source, Runnable completed) {
    super(activity, completed);
    this.source = source;
  }

  public static boolean isStopped(SVGAEffectDialog dialog) {
    return dialog.stopped;
  }

  @Override
  public int getLayoutId() {
    return R.layout.app_dialog_effect_svga;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    svgaView = findViewById(R.id.svgaiv_effect);
  }

  @Override
  public void startEffect() {
    super.startEffect();
    stopped = false;
    // Results are delivered on the main thread because the success branch touches the view.
    request = SvgaLoader.load(source)
        .observeOn(SchedulerProvider.mainThread())
        .subscribe(
            videoItem -> {
              request = null;
              svgaView.setVideoItem(videoItem);
              // One loop, so the animation ends and SVGAEffectCallback.onFinished can report
              // completion.
              svgaView.setLoops(1);
              svgaView.startAnimation();
              svgaView.setCallback(new SVGAEffectCallback(this));
            },
            throwable -> {
              request = null;
              onComplete.run();
            }
        );
  }

  @Override
  public void stopEffect() {
    super.stopEffect();
    // Marked stopped before playback is halted so SVGAEffectCallback ignores a finish event that
    // follows the stop.
    stopped = true;
    if (request != null) {
      request.dispose();
      request = null;
    }
    svgaView.stopAnimation(true);
  }
}
