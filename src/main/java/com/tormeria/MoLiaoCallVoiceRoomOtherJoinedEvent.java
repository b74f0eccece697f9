package com.tormeria;

/**
 * The other side has joined the current voice call's channel (CallRoomManager).
 */
public class MoLiaoCallVoiceRoomOtherJoinedEvent {
}
