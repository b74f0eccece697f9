package com.tormeria;

import java.util.TimerTask;

/**
 * The next room refresh, scheduled by RoomManager 3 seconds after a successful one.
 */
public class SessionTimerTask extends TimerTask {

    private final RoomManager owner;

    public SessionTimerTask(RoomManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        owner.refreshRoomInternal();
    }
}
