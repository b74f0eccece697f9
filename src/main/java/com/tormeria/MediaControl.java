/*
 * Declares player controls for querying the playing and mute state and for applying volume and
 * display settings.
 */
package com.tormeria;

public interface MediaControl {
    boolean isPlaying();
    void applySettings(int volume, boolean mute, int brightness, boolean autoBrightness,
        int aspectRatio, boolean defaultCrop);
    void setVolume(int volume);
    boolean isMuted();
}
