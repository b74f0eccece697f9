package com.tormeria;

import ai.whisper.love.ui.call.dialog.VideoAndVoiceApplyDialog;

import android.view.View;

/**
 * Clicks pass through ClickThrottle. onThrottleClick forwards the view to the dialog's
 * onDismissClick.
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
    VideoAndVoiceApplyDialog.onDismissClick(this.dialog, v);
  }

  @Override
  public int getThrottleInterval() {
    return ClickThrottle.getThrottleInterval(this);
  }
}
