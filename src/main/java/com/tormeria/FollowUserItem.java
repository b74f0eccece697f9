package com.tormeria;

import ai.whisper.center.db.entity.TUser;

/**
 * One row of the fans/follows list: the user and whether the current user focuses on them.
 */
public class FollowUserItem {
    private TUser user;
    private boolean focused;

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
