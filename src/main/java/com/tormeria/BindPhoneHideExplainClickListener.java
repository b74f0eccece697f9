/*
 * Binds one BindPhoneDialog to the static BindPhoneDialog.onHideExplainClick handler, so that the
 * handler runs behind ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.BindPhoneDialog;

import android.view.View;

public final class BindPhoneHideExplainClickListener
  implements ThrottleClickListener4
{

  public final BindPhoneDialog dialog;

  public BindPhoneHideExplainClickListener(BindPhoneDialog dialog){
    this.dialog = dialog;
  }


  @Override
  public void onClick(View view) {
    // Clicks pass through ClickThrottle. The dialog handler is invoked from onThrottleClick, not
    // directly here.
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    // The handler is static, so the dialog held by this listener is passed to it explicitly.
    BindPhoneDialog.onHideExplainClick(dialog, view);
  }


  @Override
  public int getClickInterval() {
    // The interval is read from ClickThrottle for this listener, not fixed here.
    return ClickThrottle.getIntervalMillis(this);
  }
}
