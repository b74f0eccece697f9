/*
 * Carries one stored TInteractive to whoever receives the event; the public field and
 * getInteractive return the same reference.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TInteractive;

/**
 * Posted when an interaction was stored.
 */
public class InteractiveEvent {
    public final TInteractive interactive;

    public InteractiveEvent(TInteractive interactive) {
        this.interactive = interactive;
    }

    public TInteractive getInteractive() {
        return interactive;
    }
}
