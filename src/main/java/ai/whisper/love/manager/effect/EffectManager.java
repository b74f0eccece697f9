/*
 * Turns gift and URL effect requests into effect factories queued on EffectQueue and returns the
 * value enqueue gives back, which stopEffect later hands to EffectQueue.remove.
 */
package ai.whisper.love.manager.effect;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.Nullable;

import com.tormeria.GiftManager;
import com.tormeria.GiftIconEffect;
import com.tormeria.UrlEffect;

public class EffectManager {

  public static EffectManager instance;

  /**
   * Creates the single instance on first call.
   */
  public static EffectManager getInstance() {
    if (instance == null) {
      instance = new EffectManager();
    }
    return instance;
  }

  public long playGiftEffect(long giftId, @Nullable Runnable completed) {
    ConfigBean.GiftBean gift = GiftManager.getInstance().getCachedConfig().getGiftById(giftId);
    // An unknown gift id still runs the completion callback right away and returns -1, so a caller
    // waiting on it is not left hanging.
    if (gift == null) {
      if (completed != null) {
        completed.run();
      }
      return -1L;
    }
    return EffectQueue.getInstance().enqueue(() ->
        new GiftIconEffect(gift.getIcon()),
        completed);
  }

  public long playUrlEffect(String source, @Nullable Runnable completed) {
    return EffectQueue.getInstance().enqueue(() ->
        new UrlEffect(source),
        completed);
  }

  public void stopEffect(long tag) {
    EffectQueue.getInstance().remove(tag);
  }
}
