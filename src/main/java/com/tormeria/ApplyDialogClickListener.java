package com.tormeria;

import ai.whisper.love.ui.call.dialog.VideoAndVoiceApplyDialog;

import android.view.View;

/**
 * Clicks pass through ClickThrottle. onThrottleClick reports a cancel to the dialog's
 * listener, as its dismiss view does.
 */
public final class ApplyDialogClickListener implements ThrottleClickListener4 {

  public final VideoAndVoiceApplyDialog dialog;

  public ApplyDialogClickListener(
      VideoAndVoiceApplyDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ClickThrottle.throttleClick(this, v);
  }

  @Override
  public final void onThrottleClick(View v) {
    if (this.dialog.listener != null) {
            this.dialog.listener.onCancel(this.dialog);
        }
  }

  @Override
  public int getThrottleInterval() {
    return ClickThrottle.getThrottleInterval(this);
  }
}
