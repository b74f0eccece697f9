package com.tormeria;

import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.mine.SettingOptionActivity;

import android.view.View;

/**
 * Sends throttled clicks on the privacy-policy button to the openPrivacyPolicy handler of the screen held here.
 */
public final class PrivacyPolicyClickListener implements ThrottleClickListener4 {
    public final SettingOptionActivity settingActivity;
    public final LoginAct loginAct;

    public PrivacyPolicyClickListener(SettingOptionActivity settingActivity) {
        this.settingActivity = settingActivity;
        this.loginAct = null;
    }

    public PrivacyPolicyClickListener(LoginAct loginAct) {
        this.settingActivity = null;
        this.loginAct = loginAct;
    }

    @Override
    public final void onThrottleClick(View view) {
        if (this.settingActivity != null) {
            SettingOptionActivity.openPrivacyPolicy(this.settingActivity, view);
        } else if (this.loginAct != null) {
            LoginAct.openPrivacyPolicy(this.loginAct, view);
        }
    }
}
