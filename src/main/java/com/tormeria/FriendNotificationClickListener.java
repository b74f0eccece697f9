package com.tormeria;

import android.view.View;

/**
 * The friend list's "turn on notifications" link: opens the system notification settings.
 */
public class FriendNotificationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        NotificationSettings.open();
    }
}
