package com.tormeria;

import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;

import androidx.annotation.Nullable;

/**
 * Posted on {@link UserSessionManager}'s bus when the user's VIP info changes.
 */
public final class VipChangedEvent {
    @Nullable
    public final InfoBean vipInfo;

    public VipChangedEvent(@Nullable InfoBean vipInfo) {
        this.vipInfo = vipInfo;
    }

    @Nullable
    public InfoBean getVipInfo() {
        return vipInfo;
    }
}
