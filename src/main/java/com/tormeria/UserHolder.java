/*
 * Holds one TUser, which may be null, in a final field and returns it unchanged from getUser.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

public class UserHolder {

    @Nullable
    public final TUser user;

    public UserHolder(@Nullable TUser user) {
        this.user = user;
    }

    @Nullable
    public TUser getUser() {
        return user;
    }
}
