package com.tormeria;

/**
 * The voice call room's state changed (CallRoomManager.STATE_*): the event CallRoomManager posts as
 * PhotoState, under its other name.
 */
public class MoLiaoCallVoiceRoomStateChangedEvent extends PhotoState {

    public MoLiaoCallVoiceRoomStateChangedEvent(int state) {
        super(state);
    }
}
