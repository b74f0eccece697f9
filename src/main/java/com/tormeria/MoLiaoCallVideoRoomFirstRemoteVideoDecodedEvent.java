package com.tormeria;

/**
 * The other side's video has arrived in the current video call (AppContext).
 */
public class MoLiaoCallVideoRoomFirstRemoteVideoDecodedEvent {
}
