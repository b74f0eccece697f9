/*
 * Holds media session settings as a plain mutable bean: video size, frame rate, bitrate, camera
 * facing, audio and video toggles, speaker, recording flag and volume. Every field is public and
 * also has a getter and a setter that read or write it directly. Nothing checks ranges or sends
 * change notifications, and a new instance starts with only Java's defaults.
 */
package com.tormeria;

public class MediaSettings {
    public int width;

    public int height;

    public int frameRate;

    public int bitrate;

    /**
     * Defaults to false, like every boolean here, so a new instance starts with all toggles off.
     */
    public boolean frontCamera;

    public boolean audioEnabled;

    public boolean videoEnabled;

    public boolean speakerOn;

    public boolean recording;

    /**
     * Stored as given; setVolume neither clamps nor rejects negative or large values.
     */
    public int volume;

    public int getBitrate() {
        return bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setSpeakerOn(boolean speakerOn) {
        this.speakerOn = speakerOn;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
