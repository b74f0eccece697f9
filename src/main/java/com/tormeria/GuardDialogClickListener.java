/*
 * Click listener for the guard dialog that lets ClickThrottle decide whether a tap counts; a tap
 * that passes opens the guardian page for the dialog's user and then dismisses the dialog.
 */
package com.tormeria;

import ai.whisper.love.ui.user.widget.UserGuardDialog;

import android.view.View;

public final class GuardDialogClickListener implements ThrottleClickListener4 {

    public final UserGuardDialog dialog;

    public GuardDialogClickListener(UserGuardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }

    @Override
    public final void onThrottleClick(View view) {
        AppRouter.getInstance().openUserGuardian(dialog.activity, dialog.user.getUserId());
        dialog.dismiss();
    }
}
