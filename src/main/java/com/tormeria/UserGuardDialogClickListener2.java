/*
 * A click listener that passes each raw click to ClickThrottle.throttleClick. Its onThrottleClick
 * dismisses the UserGuardDialog it was built with, and the throttle interval comes from
 * ClickThrottle.getIntervalMillis.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.UserGuardDialog;

import android.view.View;

public final class UserGuardDialogClickListener2
    implements ThrottleClickListener4 {
  public final UserGuardDialog dialog;

  public UserGuardDialogClickListener2(UserGuardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    this.dialog.dismiss();
  }

  @Override
  public int getThrottleTime() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
