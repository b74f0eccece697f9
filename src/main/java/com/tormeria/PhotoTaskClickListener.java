/*
 * Holds a fragment, a task and a view given at construction, and hands each click to
 * MessageFragment2.onHongBaoTaskClick.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Photo task tile: only a claimable task opens the reward dialog.
 */
public class PhotoTaskClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;
    public final TaskItem task;
    public final View view;

    public PhotoTaskClickListener(MessageFragment2 fragment, TaskItem task, View view) {
        this.fragment = fragment;
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Both the stored view and the clicked view v are passed.
        MessageFragment2.onHongBaoTaskClick(fragment, task, view, v);
    }
}
