package com.tormeria;

import java.util.List;

/**
 * The dresses of one user and dress type changed, resolved against the dress config; posted on
 * {@link UserInfoService}'s bus, where {@link DressManager} takes them into its cache.
 */
public class UserDressChangedEvent {
    private final long userId;
    private final int dressType;
    private final List<ExpiringDress> dresses;

    public UserDressChangedEvent(long userId, int dressType, List<ExpiringDress> dresses) {
        this.userId = userId;
        this.dressType = dressType;
        this.dresses = dresses;
    }

    public long getUserId() {
        return userId;
    }

    public int getDressType() {
        return dressType;
    }

    public List<ExpiringDress> getDresses() {
        return dresses;
    }
}
