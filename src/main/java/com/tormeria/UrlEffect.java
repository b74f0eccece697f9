/*
 * Holds the animation's source string. create builds an SVGAEffectDialog for the given activity
 * with that source and the completion callback, which the effect queue runs.
 */
package com.tormeria;

import android.app.Activity;

import ai.whisper.love.manager.effect.player.BaseEffectDialog;
import ai.whisper.love.manager.effect.player.SVGAEffectDialog;

/**
 * An SVGA animation, given by its address, played once.
 */
public class UrlEffect implements ai.whisper.love.manager.effect.EffectQueue.Effect {

  public final String source;

  public UrlEffect(String source) {
    this.source = source;
  }

  @Override
  public BaseEffectDialog create(Activity activity, Runnable completed) {
    return new SVGAEffectDialog(activity, source, completed);
  }
}
