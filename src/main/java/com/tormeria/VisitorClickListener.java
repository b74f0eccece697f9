/*
 * Click listener that hands each click, together with the fragment it was built for, to
 * MessageFragment2's static onGiftTaskClick.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the visitors and resets their count.
 */
public class VisitorClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;

    public VisitorClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment2.onGiftTaskClick(fragment, v);
    }
}
