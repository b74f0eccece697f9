/*
 * Click handler that sends each view click through ThrottleClicks.dispatch; a click that passes
 * calls GiftMessageBinder.handleGiftClick with the held binder, the gift info and the clicked
 * view.
 */
package com.tormeria;

import android.view.View;

public final class PairClickListener implements ThrottleClickListener4 {
  public final GiftMessageBinder first;

  public final GiftMessageInfo2 second;

  public PairClickListener(GiftMessageBinder first, GiftMessageInfo2 second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void onClick(View v) {
    ThrottleClicks.dispatch(this, v);
  }

  @Override
  public final void onThrottleClick(View view) {
    GiftMessageBinder.handleGiftClick(first, second, view);
  }

  @Override
  public int throttleInterval() {
    return ThrottleClicks.defaultInterval(this);
  }

}
