/*
 * Forwards a throttled click to the openUserAgreement handler of whichever of three screens it was
 * built with, passing the clicked view along.
 */
package com.tormeria;

import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.mine.AboutUsActivity;
import ai.whisper.love.ui.mine.SettingOptionActivity;

import android.view.View;

/**
 * Sends throttled clicks on the user-agreement button to the openUserAgreement handler of the screen held here.
 */
public final class UserAgreementClickListener implements ThrottleClickListener4 {
    public final SettingOptionActivity settingActivity;
    public final AboutUsActivity aboutActivity;
    public final LoginAct loginAct;

    /**
     * Each constructor fills exactly one of the three fields and leaves the other two null, and
     * onThrottleClick relies on this to pick the handler.
     */
    public UserAgreementClickListener(SettingOptionActivity settingActivity) {
        this.settingActivity = settingActivity;
        this.aboutActivity = null;
        this.loginAct = null;
    }

    public UserAgreementClickListener(AboutUsActivity aboutActivity) {
        this.settingActivity = null;
        this.aboutActivity = aboutActivity;
        this.loginAct = null;
    }

    public UserAgreementClickListener(LoginAct loginAct) {
        this.settingActivity = null;
        this.aboutActivity = null;
        this.loginAct = loginAct;
    }

    @Override
    public final void onThrottleClick(View view) {
        // Fields are checked in the order setting, about, login; if the screen given to the
        // constructor was null, the click does nothing.
        if (this.settingActivity != null) {
            SettingOptionActivity.openUserAgreement(this.settingActivity, view);
        } else if (this.aboutActivity != null) {
            AboutUsActivity.openUserAgreement(this.aboutActivity, view);
        } else if (this.loginAct != null) {
            LoginAct.openUserAgreement(this.loginAct, view);
        }
    }
}
