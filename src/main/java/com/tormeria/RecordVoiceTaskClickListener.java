/*
 * Opens a voice task's next step when its tile is clicked, choosing by the task's state: 0 routes
 * to the voice page and 1 opens the reward dialog in the fragment.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Voice task tile: status 0 opens the page where the task is done, status 1 the reward dialog.
 */
public class RecordVoiceTaskClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;
    public final TaskItem task;
    public final View view;

    public RecordVoiceTaskClickListener(MessageFragment2 fragment, TaskItem task, View view) {
        this.fragment = fragment;
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Any other state leaves the click without effect; the dialog gets the view stored at
        // construction, not the clicked v.
        switch (task.getState()) {
            case 0:
                AppRouter.getInstance().openVoiceIdentify(fragment.requireActivity());
                break;
            case 1:
                fragment.openHongBaoDialog(task, view);
                break;
        }
    }
}
