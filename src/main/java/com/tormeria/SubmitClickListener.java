/*
 * Routes each throttled click to DynamicRecordVoiceActivity's static submitResult, together with
 * the activity that owns this listener.
 */
package com.tormeria;

import ai.whisper.love.ui.dynamic.DynamicRecordVoiceActivity;

import android.view.View;

/**
 * Throttled click handed to DynamicRecordVoiceActivity.submitResult.
 */
public final class SubmitClickListener implements ThrottleClickListener4 {
    public final DynamicRecordVoiceActivity owner;

    public SubmitClickListener(DynamicRecordVoiceActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onThrottleClick(View view) {
        // A static call, so the activity instance travels as the first argument.
        DynamicRecordVoiceActivity.submitResult(owner, view);
    }
}
