package com.tormeria;

import ai.whisper.center.proxy.beans.SelfInfo;

import androidx.annotation.Nullable;

/**
 * Posted on {@link UserSessionManager}'s bus when the user's profile changes.
 */
public final class SelfInfoChangedEvent {
    @Nullable
    public final SelfInfo.SelfProfile selfInfo;

    public SelfInfoChangedEvent(@Nullable SelfInfo.SelfProfile selfInfo) {
        this.selfInfo = selfInfo;
    }

    @Nullable
    public SelfInfo.SelfProfile getSelfInfo() {
        return selfInfo;
    }
}
