/*
 * Click handler for the task strip's close control. It passes its fragment and the clicked view to
 * the fragment's static hide method.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Hides the task strip.
 */
public class UserTaskCloseClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;

    public UserTaskCloseClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment2.onHideFemaleTask(fragment, v);
    }
}
