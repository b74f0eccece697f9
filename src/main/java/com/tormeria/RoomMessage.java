package com.tormeria;

/**
 * A line of a voice room's chat list: a local id, unique within the room, and the time it came.
 */
public abstract class RoomMessage {
    private long id;
    private long time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
