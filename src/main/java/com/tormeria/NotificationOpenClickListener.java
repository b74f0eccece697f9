package com.tormeria;

import android.view.View;

import ai.whisper.love.ui.message.MessageFragment2;

/**
 * Opens the system notification settings from the notification bar.
 */
public class NotificationOpenClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        MessageFragment2.onNotificationSwitchClick(v);
    }
}
