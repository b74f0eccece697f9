/*
 * Effect entry for an effect queue: create builds a heartbeat dialog for the stored icon and
 * passes the completion callback through unchanged, so finishing is left to that dialog.
 */
package com.tormeria;

import android.app.Activity;

import ai.whisper.love.manager.effect.player.BaseEffectDialog;
import ai.whisper.love.manager.effect.player.HeartbeatEffectDialog;

/**
 * A gift's icon shown with the heartbeat effect.
 */
public class GiftIconEffect implements ai.whisper.love.manager.effect.EffectQueue.Effect {

  public final String icon;

  public GiftIconEffect(String icon) {
    this.icon = icon;
  }

  @Override
  public BaseEffectDialog create(Activity activity, Runnable completed) {
    return new HeartbeatEffectDialog(activity, icon, completed);
  }
}
