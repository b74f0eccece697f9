package com.tormeria;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Sends throttled clicks on the auto-greet button to GreetDialog.onGreetOperateClick for the
 * dialog and lifecycle held here.
 */
public final class GreetOperateClickListener implements ThrottleClickListener4 {
    public final GreetDialog dialog;
    public final LifecycleOwner lifecycle;

    public GreetOperateClickListener(GreetDialog dialog, LifecycleOwner lifecycle) {
        this.dialog = dialog;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onThrottleClick(View view) {
        GreetDialog.onGreetOperateClick(dialog, lifecycle, view);
    }
}
