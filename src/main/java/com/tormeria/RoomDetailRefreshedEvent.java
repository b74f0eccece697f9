package com.tormeria;

import ai.whisper.center.repository.beans.VoiceRoomDetailBean;

/**
 * Posted by RoomManager after each successful room refresh, with the updated cached room.
 */
public final class RoomDetailRefreshedEvent {
    public final VoiceRoomDetailBean detail;

    public RoomDetailRefreshedEvent(VoiceRoomDetailBean detail) {
        this.detail = detail;
    }

    public VoiceRoomDetailBean getDetail() {
        return detail;
    }
}
