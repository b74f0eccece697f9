package com.tormeria;

/**
 * Posted when the server says the banners changed; carries the time in seconds.
 */
public class BannerChangedEvent {
    public final long time;

    public BannerChangedEvent(long time) {
        this.time = time;
    }
}
