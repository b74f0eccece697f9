/*
 * Click listener for the exit discount recharge dialog. onClick hands the view to ClickThrottle,
 * and onThrottleClick calls the dialog listener's onConfirm with the dialog, doing nothing when no
 * listener is set; the interval also comes from ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.main.ExitDiscountRechargeDialog;

import android.view.View;

public final class ExitDiscountRechargeDialogClickListener
  implements ThrottleClickListener4
{


  public final ExitDiscountRechargeDialog dialog;

  public ExitDiscountRechargeDialogClickListener(ExitDiscountRechargeDialog dialog){
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    ClickThrottle.throttleClick(this, view);
  }

  @Override
  public final void onThrottleClick(View view) {
    if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
  }

  @Override
  public int getClickInterval() {
    return ClickThrottle.getIntervalMillis(this);
  }
}
