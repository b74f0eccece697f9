package com.tormeria;

import ai.whisper.center.http.modules.base.user.voice.beans.TemplatesBean;

import androidx.annotation.Nullable;

/**
 * Posted by {@link VoiceConfigHolder} when the stored voice templates change.
 */
public final class VoiceConfigChangedEvent {
    @Nullable
    public final TemplatesBean config;

    public VoiceConfigChangedEvent(@Nullable TemplatesBean config) {
        this.config = config;
    }
}
