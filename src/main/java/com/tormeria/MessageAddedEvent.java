package com.tormeria;

/**
 * A chat line was added to the room list.
 */
public class MessageAddedEvent {
    public final RoomMessage message;

    public MessageAddedEvent(RoomMessage message) {
        this.message = message;
    }

    public RoomMessage getMessage() {
        return message;
    }
}
