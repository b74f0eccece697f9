package com.tormeria;

import java.util.TimerTask;

/**
 * The retry RoomManager schedules 3 seconds after a failed room refresh.
 */
public class SessionTimeoutTask extends TimerTask {

    private final RoomManager owner;

    public SessionTimeoutTask(RoomManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        owner.refreshRoomInternal();
    }
}
