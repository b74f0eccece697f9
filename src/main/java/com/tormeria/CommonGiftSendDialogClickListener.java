/*
 * Click listener bound to one CommonGiftSendDialog: onClick passes the click through
 * ClickThrottle, and the throttled callback calls the dialog's static onAgreeClick with that
 * dialog and the view.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.CommonGiftSendDialog;

import android.view.View;

public final class CommonGiftSendDialogClickListener implements ThrottleClickListener4 {
  public final CommonGiftSendDialog dialog;

  public CommonGiftSendDialogClickListener(CommonGiftSendDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public final void onThrottleClick(View view) {
    CommonGiftSendDialog.onAgreeClick(dialog, view);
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
