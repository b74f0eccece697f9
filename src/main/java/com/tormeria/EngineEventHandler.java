/*
 * Each callback updates shared fields of the VoiceSdkAgora it was built with, then loops over that
 * object's listeners. Join and leave each read the stored SingleEmitter and null the field before
 * completing it. A pending call is therefore completed once, and a later event finds no emitter.
 * The other four callbacks only forward, dropping arguments the listeners do not take, such as
 * elapsed and reason.
 */
package com.tormeria;

import io.agora.rtc2.IRtcEngineEventHandler;

/**
 * Receives the RTC engine's channel events for {@link VoiceSdkAgora}: completes its pending join
 * and leave, keeps its ready flag, and passes each event on to the engine's listeners.
 */
public class EngineEventHandler extends IRtcEngineEventHandler {

    public final VoiceSdkAgora sdk;

    public EngineEventHandler(VoiceSdkAgora sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // ready is set before the emitter and listeners run, so they already see the joined state.
        sdk.ready = true;
        SingleEmitter<Boolean> callback = sdk.joinCallback;
        sdk.joinCallback = null;
        if (callback != null) {
            callback.onSuccess(true);
        }
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onJoinChannelSuccess();
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        sdk.ready = false;
        // Leaving also clears matchRoomJoined, which nothing in this handler sets again.
        sdk.matchRoomJoined = false;
        SingleEmitter<Boolean> callback = sdk.leaveCallback;
        sdk.leaveCallback = null;
        if (callback != null) {
            callback.onSuccess(true);
        }
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onLeaveChannel();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onRemoteUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onRemoteUserOffline(uid, reason);
        }
    }

    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onRemoteAudioStateChanged(uid, state);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (VoiceSdkBase.Listener listener : sdk.getListeners()) {
            listener.onConnectionStateChanged(state);
        }
    }
}
