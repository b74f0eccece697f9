package com.tormeria;

/**
 * A matched room was entered.
 */
public class RoomEnteredEvent {

    public final MatchRoomState room;

    public RoomEnteredEvent(MatchRoomState room) {
        this.room = room;
    }
}
