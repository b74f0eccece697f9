/*
 * Carries one user id, one dress type and the stored dress records for that pair; all three fields
 * are final and are set only by the constructor.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUserDressInfo;

import java.util.List;

/**
 * The stored dress records of one user and dress type changed ({@link DressManager2}).
 */
public class UserDressInfoDbChangedEvent {
    private final long userId;
    private final int dressType;
    private final List<TUserDressInfo> dressInfos;

    public UserDressInfoDbChangedEvent(long userId, int dressType, List<TUserDressInfo> dressInfos) {
        this.userId = userId;
        this.dressType = dressType;
        // The list is kept exactly as passed in, not copied, so later changes to it by the sender
        // show through getDressInfos.
        this.dressInfos = dressInfos;
    }

    public long getUserId() {
        return userId;
    }

    public int getDressType() {
        return dressType;
    }

    public List<TUserDressInfo> getDressInfos() {
        return dressInfos;
    }
}
