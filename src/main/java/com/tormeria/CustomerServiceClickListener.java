/*
 * Routes a throttled click to one of two screens. Each constructor sets one field and leaves the
 * other null, and onThrottleClick calls the static handler of whichever field is set.
 */
package com.tormeria;

import ai.whisper.love.ui.auth.LoginAct;
import ai.whisper.love.ui.mine.MyVipActivity;

import android.view.View;

/**
 * Sends throttled clicks on the customer-service button to the handler of the screen held here.
 */
public final class CustomerServiceClickListener implements ThrottleClickListener4 {
    public final LoginAct loginAct;
    public final MyVipActivity vipActivity;

    public CustomerServiceClickListener(LoginAct loginAct) {
        this.loginAct = loginAct;
        this.vipActivity = null;
    }

    public CustomerServiceClickListener(MyVipActivity vipActivity) {
        this.loginAct = null;
        this.vipActivity = vipActivity;
    }

    @Override
    public final void onThrottleClick(View view) {
        // The login screen is checked first; when both fields are null the click does nothing.
        if (this.loginAct != null) {
            LoginAct.guestLogin(this.loginAct, view);
        } else if (this.vipActivity != null) {
            MyVipActivity.onCustomerServiceClick(this.vipActivity, view);
        }
    }
}
