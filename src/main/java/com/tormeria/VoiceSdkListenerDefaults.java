/*
 * Static counterparts of the listener's default methods, each taking the listener as its first
 * argument and ignoring every argument. They cover twelve of the interface's methods;
 * onSpeakingUsers, onFaceDetected and onRecordedAudio have no counterpart here.
 */
package com.tormeria;

import java.util.List;

/**
 * The default bodies of {@link VoiceSdkBase.Listener}'s methods, for listeners that call them
 * explicitly. Each does nothing.
 */
public final class VoiceSdkListenerDefaults {

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private VoiceSdkListenerDefaults() {
    }

    public static void onJoinChannelSuccess(VoiceSdkBase.Listener listener) {
    }

    public static void onLeaveChannel(VoiceSdkBase.Listener listener) {
    }

    public static void onRemoteUserJoined(VoiceSdkBase.Listener listener, int uid, int elapsed) {
    }

    public static void onRemoteUserOffline(VoiceSdkBase.Listener listener, int uid, int reason) {
    }

    public static void onRemoteAudioStateChanged(VoiceSdkBase.Listener listener, int uid, int state) {
    }

    public static void onConnectionStateChanged(VoiceSdkBase.Listener listener, int state) {
    }

    public static void onConnectionLost(VoiceSdkBase.Listener listener) {
    }

    public static void onLocalStats(VoiceSdkBase.Listener listener, int bitrate, int level) {
    }

    public static void onRemoteStreams(VoiceSdkBase.Listener listener, List roomTempList1) {
    }

    public static void onRejoin(VoiceSdkBase.Listener listener) {
    }

    public static void onRemoteStateChanged(VoiceSdkBase.Listener listener, int voiceType, int mediaType) {
    }

    public static void onReconnected(VoiceSdkBase.Listener listener) {
    }
}
