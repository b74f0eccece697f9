package com.tormeria;

/**
 * A chat line of the room list was replaced.
 */
public class MessageUpdatedEvent {
    public final RoomMessage message;

    public MessageUpdatedEvent(RoomMessage message) {
        this.message = message;
    }

    public RoomMessage getMessage() {
        return message;
    }
}
