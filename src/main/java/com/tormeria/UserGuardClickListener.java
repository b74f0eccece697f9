/*
 * Click handler bound to the single UserGuardDialog given at construction.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.UserGuardDialog;

import android.view.View;

/**
 * Clicks go through ThrottleClicks.dispatch; a click that passes dismisses
 * the held dialog.
 */
public final class UserGuardClickListener implements ThrottleClickListener4 {
  public final UserGuardDialog dialog;

  public UserGuardClickListener(UserGuardDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ThrottleClicks.dispatch(this, v);
  }

  @Override
  public final void onThrottleClick(View view) {
    dialog.dismiss();
  }

  @Override
  public int throttleInterval() {
    // Uses ThrottleClicks.defaultInterval rather than an interval of its own.
    return ThrottleClicks.defaultInterval(this);
  }

}
