package com.tormeria;

/**
 * The other side has joined the current video call's channel (AppContext).
 */
public class MoLiaoCallVideoRoomOtherJoinedEvent {
}
