/*
 * Plain, unthrottled click listener that passes its fragment and the clicked view to
 * MessageFragment2's static onNotificationOpenClick handler.
 */
package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the message notices from the notice row.
 */
public class NoticeClickListener implements View.OnClickListener {

    public final MessageFragment2 fragment;

    public NoticeClickListener(MessageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MessageFragment2.onNotificationOpenClick(fragment, v);
    }
}
