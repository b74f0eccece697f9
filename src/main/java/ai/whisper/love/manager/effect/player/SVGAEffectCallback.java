/*
 * Bridges SVGA playback events to an effect dialog, running its completion when playback finishes
 * unless the dialog has been stopped; other events are ignored.
 */
package ai.whisper.love.manager.effect.player;

import com.tormeria.SvgaCallback;

public class SVGAEffectCallback implements SvgaCallback {

  public final SVGAEffectDialog dialog;

  public SVGAEffectCallback(SVGAEffectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onStep(int frame, double percentage) {
  }

  @Override
  public void onFinished() {
    if (SVGAEffectDialog.isStopped(dialog)) {
      return;
    }
    dialog.onComplete.run();
  }

  @Override
  public void onRepeat() {
  }
}
