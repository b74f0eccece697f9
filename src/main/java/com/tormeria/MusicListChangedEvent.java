package com.tormeria;

import ai.whisper.center.http.modules.base.user.music.beans.ListBean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The own music list of {@link SelfUserManager} changed; null when it was dropped at logout.
 */
public class MusicListChangedEvent {
    @Nullable
    public final List<ListBean.MusicBean> musicList;

    public MusicListChangedEvent(@Nullable List<ListBean.MusicBean> musicList) {
        this.musicList = musicList;
    }
}
