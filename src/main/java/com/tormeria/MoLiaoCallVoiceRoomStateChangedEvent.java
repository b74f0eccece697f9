package com.tormeria;

/**
 * The voice call room's state changed (CallRoomManager.STATE_*).
 */
public class MoLiaoCallVoiceRoomStateChangedEvent {

    public final int state;

    public MoLiaoCallVoiceRoomStateChangedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
