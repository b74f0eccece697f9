/*
 * Sends throttled clicks to the dialog's static onCancelClick, passing both the dialog and the
 * view. onClick and the throttle interval keep the interface defaults, so ThrottleClickListener4
 * decides which clicks reach onThrottleClick.
 */
package com.tormeria;

import ai.whisper.love.ui.mine.widget.ConfirmCancelLimitedTimeOfferRechargeDialog;

import android.view.View;

public final class ConfirmDialogClickListener implements ThrottleClickListener4 {
  public final ConfirmCancelLimitedTimeOfferRechargeDialog dialog;

  public ConfirmDialogClickListener(ConfirmCancelLimitedTimeOfferRechargeDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    ThrottleClickListener4.super.onClick(v);
  }

  @Override
  public final void onThrottleClick(View v) {
    ConfirmCancelLimitedTimeOfferRechargeDialog.onCancelClick(dialog, v);
  }

  @Override
  public int getThrottleInterval() {
    return ThrottleClickListener4.super.getThrottleInterval();
  }
}
