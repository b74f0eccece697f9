/*
 * Immutable pair of a user id and an int type code, read through two getters.
 */
package com.tormeria;

public class UserTypeInfo {

    public final long userId;
    public final int type;

    public UserTypeInfo(final long userId, final int type) {

        this.userId = userId;
        this.type = type;
    }

    public int getType() {

        return type;
    }

    public long getUserId() {

        return userId;
    }
}
