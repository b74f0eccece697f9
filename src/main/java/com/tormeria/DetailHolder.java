/*
 * Holds one GuessRoomState by passing it unchanged to the DataWrapper constructor.
 */
package com.tormeria;

public class DetailHolder extends DataWrapper<GuessRoomState> {

    public DetailHolder(GuessRoomState detail) {
        super(detail);
    }
}
