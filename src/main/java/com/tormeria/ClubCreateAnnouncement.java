/*
 * Announcement for a newly created club. It holds the creator and the club bean, and passes type 1
 * and the caller's priority to the Announcement constructor.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.ClubCreatedNotify;

/**
 * A user created a club (type 1).
 */
public class ClubCreateAnnouncement extends Announcement {
    public final TUser creator;
    public final ClubCreatedNotify.ClubCreatedData.ClubBean club;

    public ClubCreateAnnouncement(TUser creator, ClubCreatedNotify.ClubCreatedData.ClubBean club, long priority) {
        // The type code 1 is fixed here, and the priority is passed through unchanged.
        super(1, priority);
        this.creator = creator;
        this.club = club;
    }

    public TUser getCreator() {
        return creator;
    }

    public ClubCreatedNotify.ClubCreatedData.ClubBean getClub() {
        return club;
    }
}
