/*
 * Forwards a throttled click on any view to the private-chat screen's static click handler,
 * passing that screen and the clicked view.
 */
package com.tormeria;

import ai.whisper.love.ui.message.SiLiaoAct;

import android.view.View;

public final class ActivityClickListener implements ThrottleClickListener4 {

    /**
     * 私聊界面对象
     */
    public final SiLiaoAct activity;

    public ActivityClickListener(SiLiaoAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onThrottleClick(View view) {
        SiLiaoAct.handleClick(activity,view);
    }
}
