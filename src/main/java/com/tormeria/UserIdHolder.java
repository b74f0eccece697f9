/*
 * Carries one user id, which may be null, in a final field with a getter.
 */
package com.tormeria;

import androidx.annotation.Nullable;

public class UserIdHolder {
    @Nullable
    public final Long userId;

    public UserIdHolder(@Nullable Long userId) {
        this.userId = userId;
    }

    @Nullable
    public Long getUserId() {
        return userId;
    }
}
