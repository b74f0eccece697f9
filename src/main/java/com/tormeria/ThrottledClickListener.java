/*
 * Passes each click through ClickThrottle, and the throttled click asks the host's call listener
 * to redial, doing nothing when that listener is null.
 */
package com.tormeria;

import android.view.View;

/** Click listener throttling clicks via ClickThrottle interval. */
public final class ThrottledClickListener implements ThrottleClickListener4 {
  public final CallStateMessageProvider host;
  public final long clickKey;

  public ThrottledClickListener(CallStateMessageProvider host, long clickKey) {
    this.host = host;
    this.clickKey = clickKey;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    // clickKey is the peer id to redial.
    if (host.callListener != null) host.callListener.onRedial(clickKey);
  }

  @Override
  public int getThrottleInterval() {
    // The interval comes from ClickThrottle for this listener, not from a field.
    return ClickThrottle.getIntervalMillis(this);
  }
}
