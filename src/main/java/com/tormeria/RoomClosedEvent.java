package com.tormeria;

import ai.whisper.center.notify.RoomMatchRoomClosedNotify;

import androidx.annotation.Nullable;

/**
 * The matched room was closed; data is null when it closed without settlement info.
 */
public class RoomClosedEvent {

    public final @Nullable RoomMatchRoomClosedNotify.RoomMatchRoomClosedData data;

    public RoomClosedEvent(@Nullable RoomMatchRoomClosedNotify.RoomMatchRoomClosedData data) {
        this.data = data;
    }
}
