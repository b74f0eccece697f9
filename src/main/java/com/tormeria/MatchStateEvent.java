package com.tormeria;

import ai.whisper.center.notify.RoomMatchSuccessNotify;

import androidx.annotation.Nullable;

/**
 * The seeker's match state changed (MatchManager.STATE_*), with the pending success data if any.
 */
public class MatchStateEvent {

    public final int state;
    public final @Nullable RoomMatchSuccessNotify.RoomMatchSuccessData data;

    public MatchStateEvent(int state, @Nullable RoomMatchSuccessNotify.RoomMatchSuccessData data) {
        this.state = state;
        this.data = data;
    }
}
