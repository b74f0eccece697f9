package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * Posted by {@link VoiceRoomConfigHolder} when the stored voice-room config changes.
 */
public final class VoiceRoomConfigChangedEvent {
    @Nullable
    public final ConfigBean config;

    public VoiceRoomConfigChangedEvent(@Nullable ConfigBean config) {
        this.config = config;
    }
}
