/*
 * Routes each click through ClickThrottle and, for clicks it lets through, calls
 * MessageFragment.onTaskHelpClick with the stored fragment and view; the interval also comes from
 * ClickThrottle.
 */
package com.tormeria;

import ai.whisper.love.ui.message.MessageFragment;
import android.view.View;

public final class ThrottleClickListener5 implements ThrottleClickListener4 {
    public final MessageFragment handler;

    public ThrottleClickListener5(MessageFragment handler) {
        this.handler = handler;
    }
    @Override
    public void onClick(View view) {
        ClickThrottle.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        MessageFragment.onTaskHelpClick(this.handler, view);
    }

    @Override
    public int getThrottleInterval() {
        return ClickThrottle.getIntervalMillis(this);
    }
}
