/*
 * Throttled click listener for the user sign-in dialog: onClick hands the view to ClickThrottle,
 * and onThrottleClick dismisses the held dialog whichever view was clicked.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.UserSignInDialog;

import android.view.View;

public final class UserSignInDialogClickListener
  implements ThrottleClickListener4 {

  public final UserSignInDialog dialog;

  public UserSignInDialogClickListener(UserSignInDialog dialog){
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    dialog.dismiss();
  }

  @Override
  public int getClickInterval() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
