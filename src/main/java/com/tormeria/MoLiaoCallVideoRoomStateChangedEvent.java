package com.tormeria;

/**
 * The video call room's state changed (AppContext.STATE_*).
 */
public class MoLiaoCallVideoRoomStateChangedEvent {

    public final int state;

    public MoLiaoCallVideoRoomStateChangedEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
