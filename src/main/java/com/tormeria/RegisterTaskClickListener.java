package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Register task tile: the same as the base-info one ({@link BaseInfoTaskClickListener}): status 0 opens the page
 * where the task is done, status 1 the reward dialog.
 */
public class RegisterTaskClickListener extends BaseInfoTaskClickListener {

    public RegisterTaskClickListener(MessageFragment2 fragment, TaskItem task, View view) {
        super(fragment, task, view);
    }
}
