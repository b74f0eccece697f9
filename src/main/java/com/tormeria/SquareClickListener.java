/*
 * Forwards each click, unthrottled, to the static MessageFragment2.onSearchClick with the owning
 * fragment and the clicked view.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the square chat from the square row.
 */
public class SquareClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;

    public SquareClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment2.onSearchClick(fragment, v);
    }
}
