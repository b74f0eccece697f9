/*
 * Click handler that cancels the UserSignInDialog it was built with whenever its onThrottleClick
 * runs.
 */
package com.tormeria;

import ai.whisper.love.ui.widget.UserSignInDialog;

import android.view.View;

public final class SignInClickListener implements ThrottleClickListener4 {
    public final UserSignInDialog dialog;

    public SignInClickListener(UserSignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onThrottleClick(View v) {
        dialog.cancel();
    }
}
