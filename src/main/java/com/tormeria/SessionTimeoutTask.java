package com.tormeria;

/**
 * The retry RoomManager schedules 3 seconds after a failed room refresh: a room refresh, as {@link SessionTimerTask}.
 */
public class SessionTimeoutTask extends SessionTimerTask {

    public SessionTimeoutTask(RoomManager manager) {
        super(manager);
    }
}
