package com.tormeria;

import java.util.List;

/**
 * The dresses that {@link DressManager} holds in memory for one user and dress type changed.
 */
public class UserDressInfoMemoryCacheChangedEvent {
    public final long userId;
    public final int dressType;
    public final List<ExpiringDress> dresses;

    public UserDressInfoMemoryCacheChangedEvent(long userId, int dressType, List<ExpiringDress> dresses) {
        this.userId = userId;
        this.dressType = dressType;
        this.dresses = dresses;
    }
}
