package com.tormeria;

import androidx.annotation.Nullable;

/**
 * Posted on {@link TeenPasswordStore}'s bus when the youth-mode password is set or cleared.
 */
public final class TeenPasswordChangedEvent {

    @Nullable
    public final String password;

    public TeenPasswordChangedEvent(@Nullable String password) {
        this.password = password;
    }
}
