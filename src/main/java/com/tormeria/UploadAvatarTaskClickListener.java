package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Avatar task tile: status 0 opens the user's own profile, status 1 the reward dialog.
 */
public class UploadAvatarTaskClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;
    public final TaskItem task;
    public final View view;

    public UploadAvatarTaskClickListener(MessageFragment2 fragment, TaskItem task, View view) {
        this.fragment = fragment;
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        MessageFragment2.onFemaleTaskClick(fragment, task, view, v);
    }
}
