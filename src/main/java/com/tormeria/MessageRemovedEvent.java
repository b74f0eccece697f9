package com.tormeria;

/**
 * A chat line was removed from the room list.
 */
public class MessageRemovedEvent {
    public final long id;

    public MessageRemovedEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
