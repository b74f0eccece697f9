/*
 * Throttled click listener whose allowed clicks call UserDynamicFragment.openPublishPage with the
 * stored fragment and the clicked view. ClickThrottle decides which clicks pass and supplies the
 * interval.
 */
package com.tormeria;

import ai.whisper.love.ui.user.UserDynamicFragment;

import android.view.View;

public final class UserClickListener implements ThrottleClickListener4 {

    public final UserDynamicFragment userHandler;

    public UserClickListener(UserDynamicFragment userHandler) {
        this.userHandler = userHandler;
    }

    @Override
    public void onClick(View v) {
        ClickThrottle.handleClick(this, v);
    }

    @Override
    public int throttleInterval() {
        return ClickThrottle.throttleInterval(this);
    }
    @Override
    public final void onThrottleClick(View view) {
        UserDynamicFragment.openPublishPage(userHandler,view);
    }
}
