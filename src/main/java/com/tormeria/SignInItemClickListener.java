package com.tormeria;

import ai.whisper.love.ui.widget.UserSignInDialog;

import android.view.View;

public final class SignInItemClickListener implements ClickListenerWrapper {

    public final UserSignInDialog dialog;

    public SignInItemClickListener(UserSignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseAdapter adapter, View v, int pos) {
        // Item clicks pass through the throttle first; only accepted clicks reach
        // onThrottleItemClick, which signs in on today's cell as the dialog does.
        ClickListenerHelper.throttleItemClick(this, adapter, v, pos);
    }

    @Override
    public final void onThrottleItemClick(BaseAdapter adapter, View v, int pos) {
        if (pos == dialog.signDay && !dialog.signedToday) {
            dialog.signIn(dialog.adapter.getItem(pos).getDesc());
        }
    }

    @Override
    public int getIntervalMillis() {
        return ClickListenerHelper.getIntervalMillis(this);
    }
}
