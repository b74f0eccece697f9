package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import androidx.annotation.Nullable;

/**
 * Posted on {@link UserSessionManager}'s bus when the user's extended info is set.
 */
public final class SelfUserExtendInfoChangedEvent {
    @Nullable
    public final TUserExtendInfo extendInfo;

    public SelfUserExtendInfoChangedEvent(@Nullable TUserExtendInfo extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Nullable
    public TUserExtendInfo getExtendInfo() {
        return extendInfo;
    }
}
