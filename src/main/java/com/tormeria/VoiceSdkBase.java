/*
 * Defines the engine contract that the managers call and sends engine events out to registered
 * listeners. Subclasses implement the abstract calls for muting, playback volume, client role,
 * preview, video capture, mixing, recording, speakerphone and joining or leaving channels. The
 * base class keeps only the listener list and two dispatch methods that walk it in registration
 * order. Preview and channel calls return a Single2<Boolean> rather than a plain result.
 */
package com.tormeria;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The voice/video engine as the managers see it: the calls they make and the listeners that hear
 * the channel's events.
 */
public abstract class VoiceSdkBase {

    /**
     * Channel events. Every method has an empty default, so a listener overrides only what it
     * needs.
     */
    public interface Listener {
        default void onJoinChannelSuccess() {
        }

        default void onLeaveChannel() {
        }

        default void onRemoteUserJoined(int uid, int elapsed) {
        }

        default void onRemoteUserOffline(int uid, int reason) {
        }

        default void onRemoteAudioStateChanged(int uid, int state) {
        }

        default void onConnectionStateChanged(int state) {
        }

        default void onConnectionLost() {
        }

        default void onSpeakingUsers(List<Long> speakingUIds) {
        }

        default void onLocalStats(int bitrate, int level) {
        }

        default void onRemoteStreams(List roomTempList1) {
        }

        default void onRejoin() {
        }

        default void onRemoteStateChanged(int voiceType, int mediaType) {
        }

        default void onReconnected() {
        }

        default void onFaceDetected() {
        }

        default void onRecordedAudio(byte[] data, int bytesPerSample, int channels, int samplesPerSec) {
        }
    }

    /**
     * A CopyOnWriteArrayList lets a listener add or remove listeners while a dispatch loop is
     * running. The loop walks a snapshot, so a listener removed during dispatch still gets the
     * current event, and one added then first hears the next event.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        // contains compares with equals, so registering the same listener twice is ignored and
        // each listener hears each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener);
    }

    public List<Listener> getListeners() {
        // Returns the live list, not a copy, so changes made through it affect dispatch.
        return listeners;
    }

    /** Called when the capture's preprocessor has found a face in the local video. */
    public void onFaceDetected() {
        for (Listener listener : listeners) {
            listener.onFaceDetected();
        }
    }

    /** Hands one frame of recorded audio to the listeners; the frame is always kept. */
    public boolean processRecordedAudio(byte[] data, int bytesPerSample, int channels, int samplesPerSec) {
        // Every listener gets the same array in turn, so a change one listener makes to it is seen
        // by the listeners after it.
        for (Listener listener : listeners) {
            listener.onRecordedAudio(data, bytesPerSample, channels, samplesPerSec);
        }
        return true;
    }

    public abstract void unmuteLocalAudio();

    public abstract void muteLocalAudio();

    public abstract void setMixingVolume(int volume);

    public abstract void muteLocalPlayback();

    public abstract void restorePlaybackVolume();

    public abstract void playSoundEffect(String path, boolean loop);

    public abstract void setClientRoleBroadcaster();

    public abstract void setClientRoleAudience();

    /**
     * Takes separate local and remote containers, while startPreview takes one; outlineProvider
     * may be null.
     */
    public abstract void startLocalPreview(Activity activity, ViewGroup localContainer, ViewGroup remoteContainer, @Nullable ViewOutlineProvider outlineProvider);

    public abstract void startPreview(Activity activity, ViewGroup container, @Nullable ViewOutlineProvider outlineProvider);

    public abstract Single2<Boolean> hidePreview();

    public abstract Single2<Boolean> showPreview();

    public abstract Single2<Boolean> reparentCanvases();

    public abstract void releasePreview();

    public abstract void startVideoCapture();

    public abstract void stopVideoCapture();

    public abstract void switchCamera2();

    public abstract void startAudioMixing(String path, boolean loop, int cycle);

    public abstract void pauseAudioMixing();

    public abstract void resumeAudioMixing();

    public abstract void stopAudioMixing();

    public abstract void startAudioRecording(String path);

    public abstract void stopAudioRecording();

    public abstract void enableSpeakerphone();

    public abstract void disableSpeakerphone();

    public abstract boolean isRecording();

    public abstract boolean isPreviewHidden();

    public abstract boolean isPreviewAttached();

    public abstract boolean isPlaybackEnabled();

    public abstract Single2<Boolean> joinVideoCall(String token, String channelName);

    public abstract Single2<Boolean> joinMatchRoom(String token, String channelName);

    public abstract Single2<Boolean> joinVoiceRoomSafely(String token, String channelName);

    public abstract Single2<Boolean> leaveChannelSafely();
}
