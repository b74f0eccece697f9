/*
 * Click listener bound to one CommonTieDialog: onClick routes through ClickThrottle, and the
 * throttled callback runs CommonTieDialog.onCancelClick for that dialog and the view.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonTieDialog;

import android.view.View;

public final class CommonTieDialogClickListener implements ThrottleClickListener4 {
  public final CommonTieDialog dialog;

  public CommonTieDialogClickListener(CommonTieDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onThrottleClick(View view) {
    CommonTieDialog.onCancelClick(dialog, view);
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public int getIntervalMillis() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
