package com.tormeria;

/**
 * Posted by RoomManager after the user left the voice room. Codes: 0 own leave or own dismissal,
 * 2 room closed or dismissed by someone else, 3 logout, 4 kicked (or API code 12).
 */
public final class VoiceRoomLeavedEvent {
    public final int code;

    public VoiceRoomLeavedEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
