/*
 * Immutable pair of a user id and an online flag, both fixed when the object is built.
 */
package com.tormeria;

/**
 * Whether a user is online.
 */
public class UserOnlineInfo {
    private final long userId;
    private final boolean online;

    public UserOnlineInfo(long userId, boolean online) {
        this.userId = userId;
        this.online = online;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isOnline() {
        return online;
    }
}
