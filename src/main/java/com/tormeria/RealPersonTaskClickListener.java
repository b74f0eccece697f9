/*
 * A plain OnClickListener with no throttling, binding one task tile to its fragment.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Real-person task tile: status 0 opens the real-person check, status 1 the reward dialog.
 */
public class RealPersonTaskClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;
    public final TaskItem task;
    /**
     * The tile view captured at construction, passed on next to the view that was actually
     * clicked.
     */
    public final View view;

    public RealPersonTaskClickListener(MessageFragment2 fragment, TaskItem task, View view) {
        this.fragment = fragment;
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Both views go to the fragment's static handler, which checks the task's status.
        MessageFragment2.onTaskProfileClick(fragment, task, view, v);
    }
}
