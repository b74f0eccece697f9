package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.love.ui.mine.RechargeSettingActivity;

import android.view.View;

import com.lychat.love.R;

/**
* ThrottleClickListener wrapper for class RechargeSettingActivity.
*/
public final class RechargeSettingClickListener implements ThrottleClickListener4 {
    public final RechargeSettingActivity target;

    public RechargeSettingClickListener(RechargeSettingActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Every click is routed through ClickThrottle. The WeChat price action runs only from
        // onThrottleClick, with the same view.
        ClickThrottle.throttleClick(this, v);
    }

    @Override
    public final void onThrottleClick(View v) {
        // Same as the activity's WeChat price row: busy toast until wechatInfo has loaded, then the
        // WeChat settings for a certified real person, else the certification dialog.
        if (target.wechatInfo == null) {
            ServiceLocator.getInstance(ErrorHandler.class).toast(R.string.app_common_busy);
            return;
        }
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user == null) {
            return;
        }
        if (user.getIsCertified() && user.getIsRealPerson()) {
            AppRouter.getInstance().openWeChatSettings(target);
        } else {
            RechargeSettingActivity.showWechatCertifyDialog(target);
        }
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
