package com.tormeria;

import androidx.annotation.Keep;

/**
 * The answer of the invitation-parent request: who invited the user.
 */
@Keep
public class ParentInfo {
    /** The inviter's user id. */
    private Long userId;

    public Long getUserId() {
        return userId;
    }
}
