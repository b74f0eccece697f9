package com.tormeria;

import ai.whisper.love.ui.auth.LoginAct;

import android.view.View;

/**
 * Sends throttled clicks on the WeChat button of the login screen to its WeChat login.
 */
public final class WxLoginClickListener implements ThrottleClickListener4 {
    public final LoginAct loginAct;

    public WxLoginClickListener(LoginAct loginAct) {
        this.loginAct = loginAct;
    }

    @Override
    public final void onThrottleClick(View view) {
        LoginAct.oneClickLogin(this.loginAct, view);
    }
}
