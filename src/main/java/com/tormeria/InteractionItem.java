package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * One row of the interaction notices (likes, comments and replies on one's moments), built from a
 * stored interaction and the moment, comment, reply and user it points at.
 */
public abstract class InteractionItem {
    private long id;
    private TUser user;
    private long time;

    /** 0 like, 1 comment, 2 reply to a comment, 3 reply to a reply. */
    public abstract int getType();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public long getCreateTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
