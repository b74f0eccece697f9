package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

/**
 * Posted on {@link ClubManager}'s bus after users were saved to the local database.
 */
public final class UserInfoChangedEvent {
    public final List<TUser> list;

    public UserInfoChangedEvent(List<TUser> list) {
        this.list = list;
    }

    public List<TUser> getList() {
        return list;
    }
}
