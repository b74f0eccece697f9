package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

/**
 * Posted on {@link UserInfoService}'s bus when users in {@link UserInfoMemoryCache} changed.
 */
public final class UserInfoMemoryCacheChangedEvent {
    public final List<TUser> users;

    public UserInfoMemoryCacheChangedEvent(List<TUser> users) {
        this.users = users;
    }

    public List<TUser> getUsers() {
        return users;
    }

    public List<TUser> getData() {
        return users;
    }
}
