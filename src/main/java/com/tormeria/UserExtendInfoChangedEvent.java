package com.tormeria;

import ai.whisper.center.db.entity.TUserExtendInfo;

import java.util.List;

/**
 * Posted by {@link UserExtendInfoRepository} after extend infos were saved.
 */
public class UserExtendInfoChangedEvent {

    private final List<TUserExtendInfo> list;

    public UserExtendInfoChangedEvent(List<TUserExtendInfo> list) {
        this.list = list;
    }

    public List<TUserExtendInfo> getList() {
        return list;
    }
}
