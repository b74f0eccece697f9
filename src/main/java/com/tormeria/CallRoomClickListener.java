/*
 * Click listener for the voice room screen: onClick hands each click to
 * ThrottleClickHelper.throttleClick, onThrottleClick passes the view to
 * CallVoiceRoomActivity.onMicClick with the held activity, and the interval comes from
 * ThrottleClickHelper.
 */
package com.tormeria;

import ai.whisper.love.ui.call.view.CallVoiceRoomActivity;

import android.view.View;

/**
 * 语音房点击事件
 */
public final class CallRoomClickListener implements ThrottleClickListener4 {

    public final CallVoiceRoomActivity activity;

    public CallRoomClickListener(CallVoiceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ThrottleClickHelper.throttleClick(this, view);
    }

    @Override
    public final void onThrottleClick(View view) {
        CallVoiceRoomActivity.onMicClick(activity, view);
    }

    @Override
    public int getThrottleInterval() {
        return ThrottleClickHelper.getIntervalMillis(this);
    }
}
