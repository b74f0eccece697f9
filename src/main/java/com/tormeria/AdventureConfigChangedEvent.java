package com.tormeria;

import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TemplatesBean;

import androidx.annotation.Nullable;

/**
 * Posted on the {@link AdventureConfigHolder} bus when the adventure (dare) templates change.
 */
public final class AdventureConfigChangedEvent {
    @Nullable
    public final TemplatesBean config;

    public AdventureConfigChangedEvent(@Nullable TemplatesBean config) {
        this.config = config;
    }
}
