package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * Posted by {@link HallConfigCache} when the hall config is replaced: the one before (null when
 * none was cached) and the new one.
 */
public class MoLiaoConfigChangedEvent {

    @Nullable
    private final ConfigBean oldConfig;
    private final ConfigBean newConfig;

    public MoLiaoConfigChangedEvent(@Nullable ConfigBean oldConfig, ConfigBean newConfig) {
        this.oldConfig = oldConfig;
        this.newConfig = newConfig;
    }

    @Nullable
    public ConfigBean getOldConfig() {
        return oldConfig;
    }

    public ConfigBean getNewConfig() {
        return newConfig;
    }
}
