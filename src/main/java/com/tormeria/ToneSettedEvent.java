package com.tormeria;

import java.util.List;

/**
 * Posted by {@link ToneManager} when the whole tone list is replaced.
 */
public final class ToneSettedEvent {
    public final List<SelectableToneBean> tones;

    public ToneSettedEvent(List<SelectableToneBean> tones) {
        this.tones = tones;
    }
}
